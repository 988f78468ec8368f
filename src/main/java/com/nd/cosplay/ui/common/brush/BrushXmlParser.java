/*
 * Pull-parses an XML stream into a list with one BrushParams per Brush element. A Brush start tag
 * creates an entry and copies each attribute into it by name. The matching end tag appends the
 * entry to the list. The list itself is created when the START_DOCUMENT event is seen. Any
 * exception during parsing discards everything parsed so far, and the method returns null.
 */
package com.nd.cosplay.ui.common.brush;

import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class BrushXmlParser {
    /**
     * Every Brush element needs each numeric attribute. Float.valueOf on a missing attribute
     * throws NullPointerException, Integer.valueOf throws NumberFormatException, and either one
     * ends the whole parse with a null result.
     */
    public static List<BrushParams> parseBrushes(InputStream inputStream) {
        List<BrushParams> brushParamsList = null;
        BrushParams brushParams = null;
        XmlPullParser  xmlPullParser = Xml.newPullParser();
        try {
            xmlPullParser.setInput(inputStream, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            while(eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // getEventType right after setInput reports START_DOCUMENT, so the list
                        // exists before any tag is handled.
                        brushParamsList = new ArrayList<BrushParams>();
                        break;

                    case XmlPullParser.START_TAG:
                        // The start-tag match is case-sensitive while the end-tag check ignores
                        // case. A "brush" element therefore never creates an entry, and the null
                        // check at its end tag skips it.
                        if (xmlPullParser.getName().equals("Brush")) {
                            brushParams = new BrushParams();
                            brushParams.setDisplayName(xmlPullParser.getAttributeValue(null, "displayname"));
                            brushParams.setIcon(xmlPullParser.getAttributeValue(null, "icon"));
                            brushParams.setJitter(Float.valueOf(xmlPullParser.getAttributeValue(null, "jitter")));
                            // Boolean.valueOf yields true only for "true" in any letter case; an
                            // absent or other value gives false rather than throwing.
                            brushParams.setMarker(Boolean.valueOf(xmlPullParser.getAttributeValue(null, "marker")));
                            brushParams.setName(xmlPullParser.getAttributeValue(null, "name"));
                            brushParams.setNoise(Float.valueOf(xmlPullParser.getAttributeValue(null, "noise")));

                            brushParams.setOpacityMax(Float.valueOf(xmlPullParser.getAttributeValue(null, "opacitymax")));
                            brushParams.setOpacityMin(Float.valueOf(xmlPullParser.getAttributeValue(null, "opacitymin")));

                            brushParams.setOpacityRangeMax(Float.valueOf(xmlPullParser.getAttributeValue(null, "opacityrangemax")));
                            brushParams.setOpacityRangeMin(Float.valueOf(xmlPullParser.getAttributeValue(null, "opacityrangemin")));

                            brushParams.setProfile(Integer.valueOf(xmlPullParser.getAttributeValue(null, "profile")));

                            brushParams.setRadiusMax(Float.valueOf(xmlPullParser.getAttributeValue(null, "radiusmax")));
                            brushParams.setRadiusMin(Float.valueOf(xmlPullParser.getAttributeValue(null, "radiusmin")));

                            brushParams.setRadiusRangeMax(Float.valueOf(xmlPullParser.getAttributeValue(null, "radiusrangemax")));
                            brushParams.setRadiusRangeMin(Float.valueOf(xmlPullParser.getAttributeValue(null, "radiusrangemin")));

                            brushParams.setRotateToStroke(Boolean.valueOf(xmlPullParser.getAttributeValue(null, "rotatetostroke")));

                            brushParams.setRotation(Float.valueOf(xmlPullParser.getAttributeValue(null, "rotation")));

                            brushParams.setSmear(Boolean.valueOf(xmlPullParser.getAttributeValue(null, "smear")));

                            brushParams.setSpace(Float.valueOf(xmlPullParser.getAttributeValue(null, "space")));

                            brushParams.setSquish(Float.valueOf(xmlPullParser.getAttributeValue(null, "squish")));

                            brushParams.setTextureId(xmlPullParser.getAttributeValue(null, "textureid"));

                            brushParams.setTextureName(xmlPullParser.getAttributeValue(null, "texturename"));

                            brushParams.setTextureType(Integer.valueOf(xmlPullParser.getAttributeValue(null, "texturetype")));
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        if (xmlPullParser.getName().equalsIgnoreCase("Brush") && brushParams != null) {
                            brushParamsList.add(brushParams);
                            // Clearing the entry means a second closing Brush tag cannot append
                            // the same object twice.
                            brushParams = null;
                        }
                        break;

                    default:
                        break;
                }
                eventType = xmlPullParser.next();
            }

            // Reached only when parsing finishes without an exception.
            inputStream.close();

        }catch (Exception e) {
            // A single malformed attribute anywhere drops every brush already parsed, so callers
            // must handle null rather than a partial list.
            brushParamsList = null;
            e.printStackTrace();
        }

        return brushParamsList;
    }
}
