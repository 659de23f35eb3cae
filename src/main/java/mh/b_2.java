/*
 * Wraps another a_2 so that its onSubscribe, onNext, onError and onComplete calls are delivered
 * one at a time, even when callers race. A caller that finds c set stores its signal in d and
 * returns, and the caller already delivering passes it on in h0. Once e is set by a terminal
 * signal, later onNext and onComplete calls are ignored, later subscriptions are cancelled and
 * later errors go to lh.a_2.p.
 */
package mh;

public final class b_2<T> extends a_2<T> {

    public final a_2<T> b;

    public boolean c;

    public kh.a_2<Object> d;

    public volatile boolean e;

    public b_2(a_2<T> actual) {
        this.b = actual;
    }


    @Override
    public void R(hj.b_2<? super T> s) {
        b.subscribe(s);
    }

    // 依次转发排队的事件，直到队列为空
    public void h0() {
        // Under the lock this takes everything stored so far and clears d, then hands it to q.a(b)
        // outside the lock, so signals that arrive meanwhile start a new d. c is cleared only when
        // d is found null, so no stored signal is left behind.
        for (; ; ) {
            kh.a_2<Object> q;

            synchronized (this) {
                q = d;
                if (q == null) {
                    c = false;
                    return;
                }
                d = null;
            }
            q.a(b);
        }
    }

    @Override
    public void onSubscribe(hj.c_2 s) {
        // e is checked again inside the lock because this first read takes no lock.
        if (!e) {
            synchronized (this) {
                if (!e) {
                    if (c) {
                        kh.a_2<Object> q = d;
                        if (q == null) {
                            q = new kh.a_2<>(4);
                            d = q;
                        }
                        q.b(kh.h_2.e(s));
                        return;
                    }
                    c = true;
                } else {
                    s.cancel();
                    return;
                }
            }

            b.onSubscribe(s);

            h0();
        } else {
            s.cancel();
        }
    }

    @Override
    public void onNext(T t) {
        if (e) {
            return;
        }
        synchronized (this) {
            if (e) {
                return;
            }
            if (c) {
                kh.a_2<Object> q = d;
                if (q == null) {
                    q = new kh.a_2<>(4);
                    d = q;
                }
                q.b(kh.h_2.d(t));
                return;
            }

            c = true;
        }

        b.onNext(t);

        h0();
    }


    @Override
    public void onError(Throwable t) {
        if (e) {
            lh.a_2.p(t);
            return;
        }

        boolean reportError;
        synchronized (this) {
            if (e) {
                reportError = true;
            } else {
                e = true;
                // e is already set when the error is stored, so the delivering caller sends it on
                // and any later signals are dropped.
                if (c) {
                    kh.a_2<Object> q = d;
                    if (q == null) {
                        q = new kh.a_2<>(4);
                        d = q;
                    }
                    q.c(kh.h_2.c(t));
                    return;
                }

                reportError = false;
                c = true;
            }
        }
        if (reportError) {
            lh.a_2.p(t);
            return;
        }

        b.onError(t);
    }


    @Override
    public void onComplete() {
        if (e) {
            return;
        }
        synchronized (this) {
            if (e) {
                return;
            }
            e = true;
            if (c) {
                kh.a_2<Object> q = d;
                if (q == null) {
                    q = new kh.a_2<>(4);
                    d = q;
                }
                q.b(kh.h_2.b());
                return;
            }
            c = true;
        }

        b.onComplete();
    }
}
