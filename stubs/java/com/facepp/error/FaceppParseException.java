// Replacement of the Face++ SDK (com.facepp): a detection request that could not be answered.
package com.facepp.error;

public class FaceppParseException extends Exception {

    public FaceppParseException(String message) {
        super(message);
    }
}
