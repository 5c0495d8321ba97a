/*
 * Stand-in for sun.awt.image.codec.JPEGImageDecoderImpl, the decoder of the old JDK-internal JPEG
 * codec, removed in JDK 7. It decodes the stream through javax.imageio.
 */
package sun.awt.image.codec;

import com.sun.image.codec.jpeg.ImageFormatException;
import com.sun.image.codec.jpeg.JPEGImageDecoder;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class JPEGImageDecoderImpl implements JPEGImageDecoder {

    private final InputStream in;

    public JPEGImageDecoderImpl(InputStream in) {
        this.in = in;
    }

    public BufferedImage decodeAsBufferedImage() throws IOException {
        BufferedImage image = ImageIO.read(in);
        if (image == null) {
            throw new ImageFormatException("Not a JPEG image");
        }
        return image;
    }
}
