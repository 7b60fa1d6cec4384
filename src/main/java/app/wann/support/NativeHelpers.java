/*
 * Gathers unrelated static helpers: building kotlinx channels from capacity and overflow settings,
 * array formatting, Ref wrappers, CameraX dynamic range matching, splitting start-code-delimited
 * NAL unit streams, Gaussian weights, Flutter plugin and Pigeon channel registration, camera2
 * flash and error mapping, index checks, and posting deduplicated message notifications. Most
 * helpers stand alone, but splitNalUnits uses findNalStart to locate each start code, and
 * checkRangeBounds takes its texts from boundsErrorMessage. showMessageNotification is the only
 * helper that keeps state across calls, reading and writing an owner and a list of seen keys in
 * SharedPreferences.
 */
package app.wann.support;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.camera.camera2.pipe.CameraError;
import androidx.camera.camera2.pipe.Request;
import androidx.camera.camera2.pipe.RequestTemplate;
import androidx.camera.camera2.pipe.integration.compat.quirk.DeviceQuirks;
import androidx.camera.camera2.pipe.integration.compat.quirk.StillCaptureFlashStopRepeatingQuirk;
import androidx.camera.core.CameraState;
import androidx.camera.core.DynamicRange;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import be.zenrotec.driver.MainActivity;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;

import errors.Throws;

import guava.ImmutableLists;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugins.GeneratedPluginRegistrant;
import io.flutter.plugins.camerax.CameraControlMessageHandler;
import io.flutter.plugins.camerax.CameraXLibraryPigeonCodec;
import io.flutter.plugins.camerax.PigeonApiCameraControl;
import io.flutter.plugins.camerax.PigeonApiRecorder;
import io.flutter.plugins.camerax.RecorderMessageHandler;
import io.flutter.view.NotificationChannelSetup;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ConflatedBufferedChannel;

/**
 * Abstract only because of onActiveChanged; the helpers are static and need no instance.
 */
public abstract class NativeHelpers implements r1.j_2 {
    // A CONFLATED capacity only allows the default overflow strategy.
    public static BufferedChannel createChannel(int capacity, BufferOverflow onBufferOverflow, Function1 onUndeliveredElement, int defaultsMask) {
        // Bits 2 and 4 of defaultsMask replace the passed overflow strategy and
        // undelivered-element callback with SUSPEND and null, so a mask of 6 ignores both
        // arguments.
        if ((defaultsMask & 2) != 0) {
            onBufferOverflow = BufferOverflow.SUSPEND;
        }
        if ((defaultsMask & 4) != 0) {
            onUndeliveredElement = null;
        }
        // Capacity BUFFERED with SUSPEND takes kotlinx's default capacity; with any other overflow
        // strategy it becomes a ConflatedBufferedChannel of capacity 1.
        if (capacity == Channel.BUFFERED) {
            if (onBufferOverflow == BufferOverflow.SUSPEND) {
                return new BufferedChannel(Channel.Factory.getCHANNEL_DEFAULT_CAPACITY$kotlinx_coroutines_core(), onUndeliveredElement);
            }
            return new ConflatedBufferedChannel(1, onBufferOverflow, onUndeliveredElement);
        } else if (capacity != Channel.CONFLATED) {
            if (capacity != Channel.RENDEZVOUS) {
                if (capacity != Channel.UNLIMITED) {
                    // Only SUSPEND gets a BufferedChannel; every other overflow strategy is handled by
                    // ConflatedBufferedChannel with the same capacity.
                    return onBufferOverflow == BufferOverflow.SUSPEND ? new BufferedChannel(capacity, onUndeliveredElement) : new ConflatedBufferedChannel(capacity, onBufferOverflow, onUndeliveredElement);
                }
                // UNLIMITED never overflows, so the overflow strategy is not consulted here.
                return new BufferedChannel(Channel.UNLIMITED, onUndeliveredElement);
            } else if (onBufferOverflow == BufferOverflow.SUSPEND) {
                // RENDEZVOUS keeps capacity 0 only with SUSPEND; any other strategy gives a
                // one-slot channel instead.
                return new BufferedChannel(Channel.RENDEZVOUS, onUndeliveredElement);
            } else {
                return new ConflatedBufferedChannel(1, onBufferOverflow, onUndeliveredElement);
            }
        } else if (onBufferOverflow == BufferOverflow.SUSPEND) {
            // CONFLATED is built as a one-slot channel that drops the oldest element, which is why
            // only SUSPEND is accepted as the passed strategy.
            return new ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST, onUndeliveredElement);
        } else {
            Intrinsics.throwIllegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow");
            return null;
        }
    }

    /**
     * Formats length elements starting at array[offset] as "[a, b, c]". An element that is the
     * collection itself prints as "(this Collection)", so a collection holding itself does not
     * recurse. A length of 0 gives "[]", and offset plus length must stay within the array.
     */
    public static final String toCollectionString(Object[] array, int offset, int length, AbstractCollection collection) {
        // The capacity guesses three characters per element plus the brackets; the builder grows
        // past it when needed.
        StringBuilder sb = new StringBuilder((length * 3) + 2);
        sb.append("[");
        for (int index = 0; index < length; index++) {
            if (index > 0) {
                sb.append(", ");
            }
            Object element = array[offset + index];
            if (element == collection) {
                sb.append("(this Collection)");
            } else {
                sb.append(element);
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * These three wrappers return Kotlin Ref holders preset to the value, so a value captured by a
     * lambda can be reassigned from inside it.
     */
    public static final Ref.BooleanRef wrapBoolean(boolean value) {
        Ref.BooleanRef ref = new Ref.BooleanRef();
        ref.element = value;
        return ref;
    }

    public static final Ref.IntRef wrapInt(int value) {
        Ref.IntRef ref = new Ref.IntRef();
        ref.element = value;
        return ref;
    }

    public static final Ref.ObjectRef<Object> wrapObject(Object value) {
        Ref.ObjectRef<Object> ref = new Ref.ObjectRef<>();
        ref.element = value;
        return ref;
    }

    // A range that is not fully specified matches any candidate that agrees with its specified parts.
    public static final boolean containsCompatibleRange(DynamicRange range, Set<DynamicRange> qualifiedRanges) {
        Object match;
        // A fully specified range needs an exact member of the set.
        if (range.isFullySpecified()) {
            return qualifiedRanges.contains(range);
        }
        Iterator<DynamicRange> it = qualifiedRanges.iterator();
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            match = it.next();
            DynamicRange candidate = (DynamicRange) match;
            // Each candidate must itself be fully specified, or checkState throws
            // IllegalStateException.
            androidx.core.util.Preconditions.checkState(candidate.isFullySpecified(), "Fully specified range is not actually fully specified.");
            int bitDepth = range.mBitDepth;
            // A bit depth of 0 in range matches any candidate depth; otherwise the depths must be
            // equal.
            if (bitDepth == 0 || bitDepth == candidate.mBitDepth) {
                androidx.core.util.Preconditions.checkState(candidate.isFullySpecified(), "Fully specified range is not actually fully specified.");
                int encoding = range.mEncoding;
                // For the encoding, 0 in range matches anything, 2 matches any candidate encoding
                // except 1, and other values need an equal encoding. The first candidate that
                // passes ends the search.
                if (encoding == 0) {
                    break;
                }
                int candidateEncoding = candidate.mEncoding;
                if (encoding == 2 && candidateEncoding != 1) {
                    break;
                } else if (encoding == candidateEncoding) {
                    break;
                }
            }
        }
        // match stays null only when the iterator ran out, so an empty set gives false.
        if (match != null) {
            return true;
        }
        return false;
    }

    // Splits a byte stream of start-code-delimited NAL units into slices without the start codes.
    public static ImmutableList splitNalUnits(ByteBuffer buffer) {
        // An empty buffer gives an empty list. A non-empty buffer must begin with zero bytes that
        // end in a start code, or findNalStart throws IllegalArgumentException.
        if (buffer.remaining() == 0) {
            return ImmutableList.of();
        }
        // The scan uses absolute reads on this copy, so the caller's position and limit are left
        // as they were, and the slices share the input's bytes.
        ByteBuffer readOnly = buffer.asReadOnlyBuffer();
        // Adding 3 skips the 00 00 01 bytes. For example, 00 00 01 AA BB 00 00 01 CC yields the
        // two slices AA BB and CC.
        int start = findNalStart(readOnly.position(), readOnly) + 3;
        Object[] units = new Object[4];
        int count = 0;
        // inUnit is true while scanning the body of a unit and false while looking for the next
        // start code.
        boolean inUnit = true;
        int unitStart = start;
        int position = unitStart;
        while (true) {
            if (position >= readOnly.limit()) {
                break;
            } else if (!inUnit) {
                position = findNalStart(position, readOnly);
                if (position == readOnly.limit()) {
                    break;
                }
                unitStart = position + 3;
                position = unitStart;
                inUnit = true;
            } else {
                // Scan ahead for the zero bytes that begin the next start code.
                int end = position;
                while (true) {
                    // Each int read tests four bytes at once; when no tail of those bytes could
                    // begin a start code, the scan jumps four bytes ahead.
                    if (end <= readOnly.limit() - 4) {
                        int word = readOnly.getInt(end);
                        // A zero-zero-zero or zero-zero-one in the first three bytes ends the unit
                        // at end, and in the last three bytes at end + 1. A trailing zero pair or
                        // single zero only advances the scan so the next read starts on it; in the
                        // example, AA BB 00 00 moves end by 2.
                        if ((word & -256) == 0 || (word & -256) == 256) {
                            break;
                        } else if ((word & 16777215) == 0 || (word & 16777215) == 1) {
                            end++;
                            break;
                        } else if ((word & 65535) == 0) {
                            end += 2;
                        } else if ((word & 255) == 0) {
                            end += 3;
                        } else {
                            end += 4;
                        }
                    } else {
                        // With exactly three bytes left, 00 00 00 or 00 00 01 ends the unit there;
                        // otherwise the unit runs to the limit.
                        if (end == readOnly.limit() - 3) {
                            short head = readOnly.getShort(end);
                            byte next = readOnly.get(end + 2);
                            if (head == 0 && (next == 0 || next == 1)) {
                                break;
                            }
                        }
                        end = readOnly.limit();
                        break;
                    }
                }
                int unitLength = end - unitStart;
                // The slice covers unitStart up to end. Working on a duplicate leaves readOnly's
                // own position and limit untouched.
                ByteBuffer duplicate = readOnly.duplicate();
                ((Buffer) duplicate).position(unitStart);
                ((Buffer) duplicate).limit(unitStart + unitLength);
                ByteBuffer slice = duplicate.slice();
                // units starts with 4 slots and grows to length + length/2 + 1 when full, so 4
                // becomes 7 at the fifth slice and 11 at the eighth.
                if (units.length != count) {
                    units[count] = slice;
                } else {
                    int length = units.length;
                    int newCount = count + 1;
                    // newCount turns negative only when count is already Integer.MAX_VALUE.
                    if (newCount >= 0) {
                        if (newCount > length) {
                            int newCapacity = length + (length >> 1) + 1;
                            if (newCapacity < newCount) {
                                newCapacity = Integer.highestOneBit(count) << 1;
                            }
                            if (newCapacity < 0) {
                                newCapacity = Integer.MAX_VALUE;
                            }
                            if (newCapacity > units.length) {
                                units = Arrays.copyOf(units, newCapacity);
                            }
                        }
                        units[count] = slice;
                    } else {
                        Intrinsics.throwIllegalArgument("cannot store more than Integer.MAX_VALUE elements");
                        return null;
                    }
                }
                // After a unit, position sits on the zero bytes of the next start code, which
                // findNalStart then steps over.
                inUnit = false;
                count++;
                position = end;
            }
        }
        // Only the first count slots hold slices; any later slots are still null.
        return ImmutableLists.asImmutableList(count, units);
    }

    /**
     * Returns 2 * halfWidth + 1 weights exp(-x²/(2·radius²)) for x from -halfWidth to halfWidth,
     * not normalised and peaking at 1 in the middle. For example, halfWidth 1 and radius 1 give
     * about 0.607, 1, 0.607.
     */
    public static final double[] gaussianKernel(int halfWidth, double radius) {
        double[] weights = new double[(halfWidth * 2) + 1];
        int offset = -halfWidth;
        if (offset <= halfWidth) {
            while (true) {
                weights[offset + halfWidth] = Math.exp((-(offset * offset)) / (2 * radius * radius));
                if (offset == halfWidth) {
                    break;
                }
                offset++;
            }
        }
        return weights;
    }

    /**
     * True only for 1, 2, 4 and 6; every other value, 0 included, gives false.
     */
    public static final boolean isKnownMode(int mode) {
        if (mode != 6 && mode != 1 && mode != 2 && mode != 4) {
            return false;
        }
        return true;
    }

    /**
     * Finds registerWith by reflection and calls it statically with the engine. Any Exception,
     * whether from a failed lookup or from inside registration, is logged twice under the
     * GeneratedPluginsRegister tag, and the method then returns normally.
     */
    public static final void registerGeneratedPlugins(FlutterEngine flutterEngine) {
        try {
            GeneratedPluginRegistrant.class.getDeclaredMethod("registerWith", FlutterEngine.class).invoke(null, flutterEngine);
        } catch (Exception e) {
            Log.e("GeneratedPluginsRegister", "Tried to automatically register plugins with FlutterEngine (" + flutterEngine + ") but could not find or invoke the GeneratedPluginRegistrant.");
            Log.e("GeneratedPluginsRegister", "Received exception while registering", e);
        }
    }

    /**
     * Sets the slots from inclusive to to exclusive to null; a from at or past to leaves the array
     * unchanged.
     */
    public static final void clearRange(Object[] array, int from, int to) {
        while (from < to) {
            array[from] = null;
            from++;
        }
    }

    /**
     * Registers five Recorder channels on binaryMessenger, each handled by a
     * RecorderMessageHandler built from api and an index from 0 to 4 in the order shown. Messages
     * reach a handler only on the exact channel name given.
     */
    public static void setUpRecorderChannels(BinaryMessenger binaryMessenger, PigeonApiRecorder api) {
        MessageCodec codec;
        // With a null api every channel below gets a null handler, and a codec is still built from
        // CameraXLibraryPigeonCodec(0) because none can come from api.
        if (api != null) {
            codec = api.pigeonRegistrar.getCodec();
        } else {
            codec = new CameraXLibraryPigeonCodec(0);
        }
        BasicMessageChannel defaultConstructorChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.Recorder.pigeon_defaultConstructor", codec, null);
        if (api != null) {
            defaultConstructorChannel.setMessageHandler(new RecorderMessageHandler(api, 0));
        } else {
            // Setting a null handler removes any handler left on that channel name by an earlier
            // call.
            defaultConstructorChannel.setMessageHandler(null);
        }
        BasicMessageChannel aspectRatioChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.Recorder.getAspectRatio", codec, null);
        if (api != null) {
            aspectRatioChannel.setMessageHandler(new RecorderMessageHandler(api, 1));
        } else {
            aspectRatioChannel.setMessageHandler(null);
        }
        BasicMessageChannel bitRateChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.Recorder.getTargetVideoEncodingBitRate", codec, null);
        if (api != null) {
            bitRateChannel.setMessageHandler(new RecorderMessageHandler(api, 2));
        } else {
            bitRateChannel.setMessageHandler(null);
        }
        BasicMessageChannel qualitySelectorChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.Recorder.getQualitySelector", codec, null);
        if (api != null) {
            qualitySelectorChannel.setMessageHandler(new RecorderMessageHandler(api, 3));
        } else {
            qualitySelectorChannel.setMessageHandler(null);
        }
        BasicMessageChannel prepareRecordingChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.Recorder.prepareRecording", codec, null);
        if (api != null) {
            prepareRecordingChannel.setMessageHandler(new RecorderMessageHandler(api, 4));
            return;
        }
        prepareRecordingChannel.setMessageHandler(null);
    }

    /**
     * Follows the same pattern as setUpRecorderChannels for five CameraControl channels.
     * CameraControlMessageHandler indexes 0 to 4 go to torch, zoom ratio, focus and metering
     * start, its cancel, and the exposure compensation index.
     */
    public static void setUpCameraControlChannels(BinaryMessenger binaryMessenger, PigeonApiCameraControl api) {
        MessageCodec codec;
        // With a null api every channel below gets a null handler, and a codec is still built from
        // CameraXLibraryPigeonCodec(0).
        if (api != null) {
            codec = api.pigeonRegistrar.getCodec();
        } else {
            codec = new CameraXLibraryPigeonCodec(0);
        }
        BasicMessageChannel torchChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.CameraControl.enableTorch", codec, null);
        if (api != null) {
            torchChannel.setMessageHandler(new CameraControlMessageHandler(api, 0));
        } else {
            torchChannel.setMessageHandler(null);
        }
        BasicMessageChannel zoomRatioChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.CameraControl.setZoomRatio", codec, null);
        if (api != null) {
            zoomRatioChannel.setMessageHandler(new CameraControlMessageHandler(api, 1));
        } else {
            zoomRatioChannel.setMessageHandler(null);
        }
        BasicMessageChannel focusChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.CameraControl.startFocusAndMetering", codec, null);
        if (api != null) {
            focusChannel.setMessageHandler(new CameraControlMessageHandler(api, 2));
        } else {
            focusChannel.setMessageHandler(null);
        }
        BasicMessageChannel cancelFocusChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.CameraControl.cancelFocusAndMetering", codec, null);
        if (api != null) {
            cancelFocusChannel.setMessageHandler(new CameraControlMessageHandler(api, 3));
        } else {
            cancelFocusChannel.setMessageHandler(null);
        }
        BasicMessageChannel exposureChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.CameraControl.setExposureCompensationIndex", codec, null);
        if (api != null) {
            exposureChannel.setMessageHandler(new CameraControlMessageHandler(api, 4));
            return;
        }
        exposureChannel.setMessageHandler(null);
    }

    // True when the quirk is present and the requests combine a still capture template with an auto or always flash AE mode.
    public static final boolean needsFlashStopWorkaround(ArrayList requests) {
        // The quirk lookup comes first, so on devices without the quirk the list is never read.
        if (DeviceQuirks.getAll().get(StillCaptureFlashStopRepeatingQuirk.class) != null) {
            boolean hasStillCapture = false;
            boolean hasFlashAeMode = false;
            int size = requests.size();
            int index = 0;
            while (index < size) {
                Request request = (Request) requests.get(index);
                index++;
                RequestTemplate template = request.template;
                // A request without a template never counts as a still capture.
                if (template != null && template.value == CameraDevice.TEMPLATE_STILL_CAPTURE) {
                    hasStillCapture = true;
                }
                // An absent CONTROL_AE_MODE parameter counts as no flash.
                Integer aeMode = (Integer) request.parameters.get(CaptureRequest.CONTROL_AE_MODE);
                if ((aeMode != null && aeMode.intValue() == CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH) || (aeMode != null && aeMode.intValue() == CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH)) {
                    hasFlashAeMode = true;
                }
            }
            // The two conditions may come from different requests in the list. An empty list gives
            // false.
            if (hasStillCapture && hasFlashAeMode) {
                return true;
            }
        }
        return false;
    }

    public static boolean showMessageNotification(Context context, Map data) {
        // All state lives in one private preferences file: the owner value and the newline-joined
        // seen_keys list.
        SharedPreferences prefs = context.getSharedPreferences("wann_driver_notifications", Context.MODE_PRIVATE);
        String owner = prefs.getString("owner", null);
        // Without a stored owner, nothing is shown.
        if (owner == null) return false;
        String company = (String) data.get("company_id");
        String driver = company != null ? (String) data.get("driver_id") : null;
        // The owner check runs only when both company_id and driver_id are present. For example,
        // company 7 and driver 12 need the owner "7_12", while a message missing either field
        // skips the check.
        if (company != null && driver != null && !(company + "_" + driver).equals(owner)) return false;
        // With notifications turned off, nothing is posted or recorded, so a later call with the
        // same message can still show it.
        if (!new NotificationManagerCompat(context).mNotificationManager.areNotificationsEnabled()) return false;
        String type = (String) data.get("type");
        // The key uses this defaulted type, but the mission_offer test further down reads the raw
        // field.
        if (type == null) type = "message";
        String id = (String) data.get("id");
        // An id is required to build the deduplication key.
        if (id == null) return false;
        // Each message is shown only once per owner, type and id.
        String key = owner + ":" + type + ":" + id;
        // The keys are kept oldest first in one value, a line each, so their order survives a reload.
        Set<String> seen = new LinkedHashSet<>(Arrays.asList(TextUtils.split(prefs.getString("seen_keys", ""), "\n")));
        if (seen.contains(key)) return false;
        // The key's hashCode serves both as the notification id and as the PendingIntent request
        // code.
        int notificationId = key.hashCode();
        // Notification channels exist only from Android O. The channel gets vibration, lights and
        // the default notification sound with notification usage before it is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = context.getSystemService(NotificationManager.class);
            NotificationChannelSetup.begin();
            NotificationChannel nc = NotificationChannelSetup.create();
            NotificationChannelSetup.enableVibration(nc);
            NotificationChannelSetup.enableLights(nc);
            nc.setSound(
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
            );
            nm.createNotificationChannel(nc);
        }
        // SINGLE_TOP with CLEAR_TOP brings an existing MainActivity forward and delivers this
        // intent to it, instead of stacking a new one.
        Intent intent = new Intent(context, MainActivity.class)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Every data entry is copied as an extra named with a wann_ prefix, so keys and non-null
        // values must be Strings, or the cast throws ClassCastException.
        for (Iterator it = data.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry) it.next();
            intent.putExtra("wann_" + (String) e.getKey(), (String) e.getValue());
        }
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code. FLAG_IMMUTABLE is required for PendingIntents from Android 12.
        PendingIntent pending = PendingIntent.getActivity(
            context, notificationId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        String title = (String) data.get("title");
        // A missing title or body falls back to fixed text, while the expanded style shows an
        // empty body when none is given.
        if (title == null) title = "Route Courier";
        String body = (String) data.get("body");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "wann_driver_messages_v1");
        builder.mNotification.icon = android.R.drawable.stat_notify_chat;
        builder.mColor = Color.rgb(3, 127, 65);
        builder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);
        builder.mContentText = NotificationCompat.Builder.limitCharSequenceLength(body == null ? "Nouvelle information du dispatch" : body);
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.mBigText = NotificationCompat.Builder.limitCharSequenceLength(body == null ? "" : body);
        builder.setStyle(bigText);
        builder.mContentIntent = pending;
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        builder.mPriority = NotificationCompat.PRIORITY_HIGH;
        // VISIBILITY_PRIVATE shows the generic public version built below on a secure lock screen,
        // instead of the real title and body.
        builder.mVisibility = NotificationCompat.VISIBILITY_PRIVATE;
        builder.mCategory = "msg";
        NotificationCompat.Builder publicBuilder = new NotificationCompat.Builder(context, "wann_driver_messages_v1");
        publicBuilder.mNotification.icon = android.R.drawable.stat_notify_chat;
        publicBuilder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength("Route Courier");
        publicBuilder.mContentText = NotificationCompat.Builder.limitCharSequenceLength("Nouvelle information");
        builder.mPublicVersion = publicBuilder.build();
        if ("mission_offer".equals(data.get("type"))) {
            // Offers time out after ttl_seconds, clamped to 1..300 and 60 when absent or invalid.
            long offerTtl = 60;
            String ttlValue = (String) data.get("ttl_seconds");
            if (ttlValue != null) {
                Long parsed = StringsKt.toLongOrNull(ttlValue);
                if (parsed != null) {
                    long value = parsed.longValue();
                    offerTtl = value < 1 ? 1 : Math.min(value, 300);
                }
            }
            // mTimeout is in milliseconds, so "500" gives 300000, "0" gives 1000 and "abc" gives
            // 60000; the category also changes from msg to event.
            builder.mTimeout = offerTtl * 1000;
            builder.mCategory = "event";
        }
        try {
            // A SecurityException from notify returns false before the key is saved, so the same
            // message can be tried again.
            new NotificationManagerCompat(context).notify(notificationId, builder.build());
        } catch (SecurityException e) {
            return false;
        }
        seen.add(key);
        SharedPreferences.Editor edit = prefs.edit();
        // The LinkedHashSet keeps insertion order, so the new key comes last and trimming drops
        // the oldest keys; with 301 keys, only the first is lost.
        ArrayList<String> keys = new ArrayList<>(seen);
        // Store at most 300 keys, keeping the last ones.
        if (keys.size() > 300) {
            keys = new ArrayList<>(keys.subList(keys.size() - 300, keys.size()));
        }
        // apply() writes in the background.
        edit.putString("seen_keys", TextUtils.join("\n", keys)).apply();
        return true;
    }

    // Returns the offset of the next 00 00 01 start code, or the limit when there is none.
    public static final int findNalStart(int position, ByteBuffer buffer) {
        while (true) {
            // While four bytes remain, each int read tests one position; the scan steps only over
            // zero bytes and fails on anything else.
            if (position <= buffer.limit() - 4) {
                int word = buffer.getInt(position);
                int high = word & (-256);
                // Read big-endian, 256 means the first three bytes are 00 00 01, so the start code
                // begins at position.
                if (high == 256) {
                    return position;
                }
                Preconditions.checkArgument(high == 0, "Invalid Nal units");
                int low = word & 255;
                if (low == 1) {
                    // Bytes 00 00 00 01 form a four-byte start code whose three-byte part begins
                    // one byte later.
                    return position + 1;
                }
                Preconditions.checkArgument(low == 0, "Invalid Nal units");
                // Four zero bytes move the scan on by one.
                position++;
            } else {
                // When fewer than three bytes are left, they must all be zero, and no start code
                // is found.
                if (position > buffer.limit() - 3) {
                    for (; position < buffer.limit(); position++) {
                        Preconditions.checkArgument(buffer.get(position) == 0, "Invalid NAL units");
                    }
                } else {
                    // With exactly three bytes left, 00 00 01 is a start code at position, 00 00
                    // 00 ends with none found, and anything else fails.
                    boolean valid = true;
                    Preconditions.checkArgument(buffer.getShort(position) == 0, "Invalid NAL units");
                    byte next = buffer.get(position + 2);
                    if (next == 1) {
                        return position;
                    }
                    if (next != 0) {
                        valid = false;
                    }
                    Preconditions.checkArgument(valid, "Invalid NAL units");
                }
                return buffer.limit();
            }
        }
    }

    /**
     * Maps a camera error value to a CameraState.StateError code: 1 and 6 give 2, 2 gives 1, 3
     * gives 5, 4 gives 3, 9 gives 4, 10 gives 7, and 0, 5, 7, 8, 11, 12 and 13 give 6.
     */
    public static final CameraState.StateError mapCameraError(int error) {
        int code;
        switch (error) {
            case 1:
            case 6:
                code = 2;
                break;
            case 2:
                code = 1;
                break;
            case 3:
                code = 5;
                break;
            case 4:
                code = 3;
                break;
            case 9:
                code = 4;
                break;
            case 10:
                code = 7;
                break;
            case 0:
            case 5:
            case 7:
            case 8:
            case 11:
            case 12:
            case 13:
                code = 6;
                break;
            default:
                // Any other value goes to Throws.illegalArgument with a message built from
                // CameraError.toString(error).
                Throws.illegalArgument(CameraError.toString(error), "Unexpected CameraError: ");
                return null;
        }
        return new CameraState.StateError(code);
    }

    /**
     * Accepts 0 <= index < size. For example, index 5 with size 5 throws IndexOutOfBoundsException
     * with "index (5) must be less than size (5)", and a negative index is reported before a
     * negative size.
     */
    public static void checkElementIndex(int index, int size) {
        String message;
        if (index < 0 || index >= size) {
            if (index < 0) {
                message = Strings.lenientFormat("%s (%s) must not be negative", "index", index);
            } else if (size < 0) {
                // A negative size with a non-negative index always fails the range test and goes
                // to Throws.illegalArgument instead of the index exception.
                Throws.illegalArgument(String.valueOf(size).length() + 15, size, "negative size: ");
                return;
            } else {
                message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Accepts 0 <= start <= end <= size. A bad start is reported first, then an end outside zero
     * to size, then an end before start; for example, start 2, end 1 and size 5 give "end index
     * (1) must not be less than start index (2)".
     */
    public static void checkRangeBounds(int start, int end, int size) {
        String message;
        if (start < 0 || end < start || end > size) {
            if (start >= 0 && start <= size) {
                if (end < 0 || end > size) {
                    message = boundsErrorMessage(end, size, "end index");
                } else {
                    message = Strings.lenientFormat("end index (%s) must not be less than start index (%s)", end, start);
                }
            } else {
                message = boundsErrorMessage(start, size, "start index");
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Builds the message for an index outside zero to size; a negative size goes to
     * Throws.illegalArgument instead.
     */
    public static String boundsErrorMessage(int index, int size, String description) {
        if (index < 0) {
            return Strings.lenientFormat("%s (%s) must not be negative", description, index);
        } else if (size < 0) {
            Throws.illegalArgument(String.valueOf(size).length() + 15, size, "negative size: ");
            return null;
        } else {
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", description, index, size);
        }
    }

    /**
     * Does nothing, and it does not call onActiveChanged, which subclasses must implement
     * separately.
     */
    public void setActive(boolean active) {
    }

    public abstract void onActiveChanged(boolean active);
}
