/*
 * Block that runs one of its owner's operations synchronously and hands the outcome to the
 * completer's future, then returns Unit.
 */
package app.wann.support;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The block FutureLauncher launches: kind 0 runs the owner's first operation, kind 1 its second;
 * the completer's future gets the result or the exception.
 */
public final class OperationBlock implements Function2<Object, Object, Object> {
    private final Completer completer;
    private final FutureOwner owner;
    private final int first;
    private final int second;
    private final int kind;

    // completion: the continuation R8's lambda class takes; launch gives the block its own.
    public OperationBlock(Completer completer, Object completion, FutureOwner owner, int first, int second, int kind) {
        // completion is not stored, and invoke ignores both of its arguments.
        this.completer = completer;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        try {
            // Kind 0 calls a; every other kind, not only 1, calls b.
            Object result = this.kind == 0 ? this.owner.a(this.first, this.second) : this.owner.b(this.first, this.second);
            this.completer.future.set(result);
        } catch (Exception e) {
            // Only Exception is caught, so an Error leaves invoke and the future stays unset.
            this.completer.future.setException(e);
        }
        return Unit.INSTANCE;
    }
}
