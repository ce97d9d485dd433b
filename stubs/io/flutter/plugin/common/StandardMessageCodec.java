// Stand-in for the Flutter embedding's StandardMessageCodec. Here the engine hands creation params
// to the factories as Java values already, so the codec has nothing to decode.
package io.flutter.plugin.common;

public class StandardMessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
