/*
 * Acts as a completion callback for one step of a work request. Given the step's failure, or null
 * on success, it either relaunches the request through a RestartBlock on the controller's host
 * scope, or it settles the pending result's CompletableDeferred in the same way the step ended.
 */
package app.wann.support;

import androidx.camera.core.ImageCaptureException;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.LaunchDefaults;

public final class ChannelCloseHandler implements Function1<Throwable, Unit> {
    public final WorkRequest request;
    public final PendingResult pendingResult;
    public final Deferred<Object> deferred;
    public final RequestController controller;

    public ChannelCloseHandler(RequestController controller, Deferred<Object> deferred, PendingResult pendingResult, WorkRequest request) {
        this.controller = controller;
        this.deferred = deferred;
        this.pendingResult = pendingResult;
        this.request = request;
    }

    // Error code 3 starts the work again; any other outcome is passed on to the pending result.
    @Override
    public final Unit invoke(Throwable error) {
        if ((error instanceof ImageCaptureException) && ((ImageCaptureException) error).mImageCaptureError == 3) {
            // The new RestartBlock gets the same controller, request and pending result, so
            // whoever waits on the pending result keeps waiting across the restart.
            LaunchDefaults.launch(this.controller.host.scope, null, new RestartBlock(this.controller, this.request, this.pendingResult, null), 3);
        } else {
            CompletableDeferred<Object> result = this.pendingResult.deferred;
            if (error != null) {
                if (error instanceof CancellationException) {
                    result.cancel((CancellationException) error);
                } else {
                    result.completeExceptionally(error);
                }
            } else {
                // getCompleted throws unless deferred has already completed, so a null error must
                // come after deferred finished normally.
                result.complete(this.deferred.getCompleted());
            }
        }
        return Unit.INSTANCE;
    }
}
