/*
 * Stand-in for com.sun.image.codec.jpeg.ImageFormatException of the old JDK-internal JPEG codec,
 * removed in JDK 7: the unchecked exception its decoder throws for data that is not a JPEG image.
 */
package com.sun.image.codec.jpeg;

public class ImageFormatException extends RuntimeException {

    public ImageFormatException(String message) {
        super(message);
    }
}
