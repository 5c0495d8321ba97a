/*
 * Stand-in for com.sun.image.codec.jpeg.JPEGImageDecoder, the JPEG decoder interface of the old
 * JDK-internal codec, removed in JDK 7. FormHeader and ReportServiceImpl decode the flag image
 * through it; sun.awt.image.codec.JPEGImageDecoderImpl implements it with javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;

public interface JPEGImageDecoder {

    BufferedImage decodeAsBufferedImage() throws IOException, ImageFormatException;
}
