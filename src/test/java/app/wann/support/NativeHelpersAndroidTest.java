/*
 * Exercises the NativeHelpers members that need Android or Flutter classes, under Robolectric.
 * Plugin registration is checked through the registrant's engine list and the log, and camera
 * plugin channels are wired to stub Pigeon API objects. Messages are encoded with
 * CameraXLibraryPigeonCodec and injected through DartMessenger.sendFromDart, as Dart would send
 * them. A device check for a flash workaround is driven by faking the build manufacturer and
 * model.
 */
package app.wann.support;

import static org.junit.Assert.*;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.pipe.*;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.common.MessageCodec;

import io.flutter.plugins.GeneratedPluginRegistrant;
import io.flutter.plugins.camerax.*;

import java.nio.ByteBuffer;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NativeHelpersAndroidTest {
    @Test
    public void registersPluginsAndLogsFailures() {
        FlutterEngine engine = new FlutterEngine();
        NativeHelpers.registerGeneratedPlugins(engine);
        assertTrue(GeneratedPluginRegistrant.engines.contains(engine));
        // A null engine still returns normally; after both calls the tag holds two log entries.
        NativeHelpers.registerGeneratedPlugins(null);
        assertEquals(2, ShadowLog.getLogsForTag("GeneratedPluginsRegister").size());
    }

    /**
     * Shared by send() for encoding and decoding, and by both stub APIs through their codec
     * suppliers, so both sides agree on the wire format.
     */
    private static final MessageCodec CODEC = new CameraXLibraryPigeonCodec(0);

    // Dart sends [7, true] on the camera plugin's channel; the decoded reply comes back.
    private static Object send(FlutterEngine engine, String channel) {
        List<Object> replies = new ArrayList<>();
        ByteBuffer message = CODEC.encodeMessage(new ArrayList<>(Arrays.asList(7L, true)));
        ((DartMessenger) engine.dartExecutor.binaryMessenger).sendFromDart("dev.flutter.pigeon.camera_android_camerax." + channel, message,
                reply -> replies.add(CODEC.decodeMessage(reply)));
        // The reply is read right after sending, which relies on the handler answering before
        // sendFromDart returns; with no reply get(0) throws.
        return replies.get(0);
    }

    @Test
    public void pigeonChannelsReachTheApi() {
        FlutterEngine engine = new FlutterEngine();
        List<Object> got = new ArrayList<>();
        NativeHelpers.setUpCameraControlChannels(engine.dartExecutor.binaryMessenger, new PigeonApiCameraControl(() -> CODEC) {
            public Object call(int operation, List<Object> args) {
                // Operation 1 fails on purpose, so the channel's error reply can be checked.
                if (operation == 1) throw new IllegalStateException("no zoom");
                got.add(operation);
                got.addAll(args);
                return "on";
            }
        });
        NativeHelpers.setUpRecorderChannels(engine.dartExecutor.binaryMessenger, new PigeonApiRecorder(() -> CODEC) {
            public Object call(int operation, List<Object> args) {
                return operation;
            }
        });
        assertEquals(Collections.singletonList("on"), send(engine, "CameraControl.enableTorch"));
        // enableTorch is dispatched as operation 0, and the decoded arguments 7 and true arrive
        // unchanged after it.
        assertEquals(Arrays.asList(0, 7L, true), got);
        // An error reply is a three-item list: the exception's simple class name, its toString,
        // and a cause line that reads "Cause: null" here.
        assertEquals(Arrays.asList("IllegalStateException", "java.lang.IllegalStateException: no zoom", "Cause: null"),
                send(engine, "CameraControl.setZoomRatio"));
        // The recorder stub echoes its operation number, so prepareRecording is operation 4.
        assertEquals(Collections.singletonList(4), send(engine, "Recorder.prepareRecording"));
        NativeHelpers.setUpCameraControlChannels(engine.dartExecutor.binaryMessenger, null);
        // Setting the channels up with a null API leaves enableTorch unanswered by a handler, and
        // the decoded reply is null.
        assertNull(send(engine, "CameraControl.enableTorch"));
    }

    @Test
    public void flashStopWorkaroundNeedsTheQuirk() {
        ArrayList<Request> configs = new ArrayList<>(Arrays.asList(
                new Request(new RequestTemplate(2), Collections.emptyMap()),
                new Request(null, Collections.singletonMap(CaptureRequest.CONTROL_AE_MODE, 3))));
        // With the default build values the result is false even though the request list is the
        // same as below.
        assertFalse(NativeHelpers.needsFlashStopWorkaround(configs));
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SM-A7160");
        assertTrue(NativeHelpers.needsFlashStopWorkaround(configs));
        // Removing the template-2 request leaves only the AE-mode request, and the result turns
        // false, so both requests are needed for true.
        configs.remove(0);
        assertFalse(NativeHelpers.needsFlashStopWorkaround(configs));
    }
}
