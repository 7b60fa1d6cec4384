// Stand-in for Flutter's MessageCodec, renamed f8.m_2 by R8.
package f8;

import java.nio.ByteBuffer;

public interface m_2 {
    ByteBuffer encodeMessage(Object message);

    Object decodeMessage(ByteBuffer message);
}
