/*
 * Holds the message text and the optional data bytes that subclasses fill in while parsing a
 * response body.
 */
package com.nd.cosplay.request;

/**
 * 带消息描述和数据的响应。
 */
public class BaseResponse extends ProtocolResponse {
    // 是否包含数据。
    protected boolean hasData = false;
    protected byte[] data = null;

    // 解析后的消息。
    protected String message = null;

    public byte[] getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
