package b7;

import app.camera.coroutines.k4_2;

import java.util.concurrent.Executor;

import k6.b_2;
import k6.c_2;

import l6.d_2;
import l6.r_2;

import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;

/**
 * One factory per executor qualifier. The four shared instances cover kinds 0 to 3, and each call
 * looks the executor up again in the container.
 */
public final class a_2 implements d_2 {
    public static final a_2 l = new a_2(0);
    public static final a_2 m = new a_2(1);
    public static final a_2 n = new a_2(2);
    public static final a_2 o = new a_2(3);
    public final int k;

    public a_2(int kind) {
        k = kind;
    }

    // Wraps the executor registered under the qualifier selected by k.
    @Override
    public final Object e(k4_2 container) {
        switch (k) {
            case 0: {
                Executor executor = (Executor) container.d(new r_2(k6.a_2.class, Executor.class));
                return new ExecutorCoroutineDispatcherImpl(executor);
            }
            case 1: {
                Executor executor = (Executor) container.d(new r_2(c_2.class, Executor.class));
                return new ExecutorCoroutineDispatcherImpl(executor);
            }
            case 2: {
                Executor executor = (Executor) container.d(new r_2(b_2.class, Executor.class));
                return new ExecutorCoroutineDispatcherImpl(executor);
            }
            // Kind 3 and any unexpected kind both use the k6.d_2 qualifier, so this branch never
            // fails on an unknown value.
            default: {
                Executor executor = (Executor) container.d(new r_2(k6.d_2.class, Executor.class));
                return new ExecutorCoroutineDispatcherImpl(executor);
            }
        }
    }
}
