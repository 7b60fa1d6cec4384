/*
 * Turns two coroutine operations on an owner into ListenableFutures. a() and b() each build a
 * Completer and a SafeFuture that point at each other. Each then launches an OperationBlock on the
 * owner's host scope with the stored first and second values and a final flag of 0 or 1, and
 * returns the future for that block to resolve.
 */
package app.wann.support;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter.SafeFuture;
import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import kotlinx.coroutines.LaunchDefaults;

public final class FutureLauncher implements m0.FutureOperations {
    public final FutureOwner owner;
    public final int first;
    public final int second;

    public FutureLauncher(FutureOwner owner, int first, int second) {
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final ListenableFuture<Object> a() {
        Completer completer = new Completer();
        completer.cancellationFuture = new ResolvableFuture();
        SafeFuture future = new SafeFuture(completer);
        completer.future = future;
        completer.tag = PlaceholderTag.class;
        try {
            // The completer's tag starts as a class and is replaced by the launched job once
            // launch returns.
            completer.tag = LaunchDefaults.launch(this.owner.host.scope, null, new OperationBlock(completer, null, this.owner, this.first, this.second, 0), 3);
            return future;
        } catch (Exception e) {
            // An Exception from launch completes the future exceptionally, so the caller gets a
            // failed future rather than a thrown Exception.
            future.setException(e);
            return future;
        }
    }

    @Override
    public final ListenableFuture<Object> b() {
        Completer completer = new Completer();
        completer.cancellationFuture = new ResolvableFuture();
        SafeFuture future = new SafeFuture(completer);
        completer.future = future;
        completer.tag = NativeHelpers.class;
        try {
            completer.tag = LaunchDefaults.launch(this.owner.host.scope, null, new OperationBlock(completer, null, this.owner, this.first, this.second, 1), 3);
            return future;
        } catch (Exception e) {
            future.setException(e);
            return future;
        }
    }
}
