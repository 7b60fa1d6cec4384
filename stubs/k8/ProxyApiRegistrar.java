// Stand-in for the Flutter camera plugin's pigeon proxy-API registrar (its R8 name is not in the
// sources): a() gives the codec the plugin's channels use.
package k8;

import io.flutter.plugin.common.MessageCodec;

public interface ProxyApiRegistrar {
    MessageCodec a();
}
