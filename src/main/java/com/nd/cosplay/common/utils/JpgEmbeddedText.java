/*
 * Hides a text in a JPEG file by appending its Base64 form after the first end-of-image marker,
 * and reads it back from there. writeEmbeddedText first calls readEmbeddedText and appends only
 * when that returns an empty string, so a file holds at most one appended text as long as only
 * these methods write to it. Both methods print stack traces on failure and return without
 * throwing.
 */
package com.nd.cosplay.common.utils;

import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 为Jpg嵌入标记
 *
 */
public class JpgEmbeddedText
{
    /**
     * 读取指定file里所有的隐写字符串
     *
     * @param input 图片路径
     * @return 隐写的字符串，没有则返回空字符串
     */
    public static String readEmbeddedText(String input)
    {
        DataInputStream dis = null;
        try
        {
            File fi = new File(input);
            if (!fi.exists())
            {
                // Missing files, non-JPEG files, files without an end marker and any read or
                // decode error all return "", so callers cannot tell these cases apart.
                return "";
            }

            // 打开图片，并判断图片是否为Jpg格式，目前不知道怎么处理其他格式的图片
            dis = new DataInputStream(new BufferedInputStream(new FileInputStream(
                    input)));
            if (null != dis)
            {
                int ch0;
                int ch1;
                ch0 = dis.read();
                ch1 = dis.read();
                // JPG文件头始终是0xff和0xd8
                if ((ch0 != 0xff) || (ch1 != 0xd8))
                {
                    System.out.println("It is not a JPG File!!");
                    return "";
                }
                // 通过JPG结束符判断标记是否是写在结尾的
                int count = 0;
                Boolean X = false;
                while ((ch0 = dis.read()) != -1)
                {
                    if ((count == 0xff) && (ch0 == 0xd9))
                    {
                        X = true;
                        break;
                    } else
                    {
                        if (ch0 == 0xff)
                        {
                            count = 0xff;
                        } else
                        {
                            count = 0;
                        }
                    }

                }

                // 遍历图片，读到标记，则把标记以后的字符都读出来
                if (X)
                {
                    StringBuffer stringbuffer = new StringBuffer();
                    while ((ch0 = dis.read()) != -1)
                    {
                        // Each byte maps directly to a char from 0 to 255, which is enough because
                        // Base64 text is plain ASCII.
                        stringbuffer.append((char) ch0);
                    }
                    // DEFAULT decoding accepts the line breaks that encodeToString with DEFAULT
                    // inserts; invalid Base64 throws IllegalArgumentException, which is caught
                    // below. If nothing follows the marker, the decoded array is empty and "" is
                    // returned.
                    byte[] value = Base64.decode(stringbuffer.toString(),
                            Base64.DEFAULT);
                    // Uses the platform default charset, matching getBytes() in writeEmbeddedText.
                    return new String(value);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            // 最后关闭文件
            if (dis != null)
            {
                try
                {
                    dis.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * 将标记写到图片的最后 注意：如果已有标记，则不再写入
     *
     * @param file
     * 需要写标记的图片路径
     * @param strRemark
     * 需要标记的字符
     */
    public static void writeEmbeddedText(String file, String strRemark)
    {
        // 打开文件，定位到图片的结尾，写入字节数据
        DataOutputStream out = null;
        try
        {
            File fi = new File(file);
            if (!fi.exists())
            {
                return;
            }
            if ((null == strRemark) || (strRemark.equals("")))
            {
                return;
            }

            // A text already present blocks writing; this check reads the whole file once more
            // before appending.
            if (!readEmbeddedText(file).equals(""))
            {
                return;
            }

            out = new DataOutputStream(new FileOutputStream(file, true));
            // 直接用append模式打开文件，系统会自动将虚拟指针移到最后，所以不用开发者自己设置了。如果有设置指针位置的需求，在具体使用时自己跳转吧。
            if (null != out)
            {
                // Base64 output is pure ASCII, so writeBytes, which keeps only the low byte of
                // each char, writes it unchanged.
                String outStr = Base64.encodeToString(strRemark.getBytes(),
                        Base64.DEFAULT);
                out.writeBytes(outStr);
                out.flush();
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            if (out != null)
            {
                try
                {
                    out.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
}
