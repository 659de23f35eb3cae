/*
 * Abstract base extending h_2 and implementing hj.b_2 and k_2, whose g0 wraps an instance in b_2.
 */
package mh;

import io.reactivex.h_2;
import io.reactivex.k_2;

public abstract class a_2<T> extends h_2<T> implements hj.b_2<T>, k_2<T> {


    // 返回串行化包装后的实例，已包装时直接返回自身
    public final a_2<T> g0() {
        if (this instanceof b_2) {
            return this;
        }
        return new b_2<T>(this);
    }
}
