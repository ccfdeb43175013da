// A thin bridge to greenrobot EventBus 2.4.0 under the name the code uses: a() the default bus,
// a(subscriber) register, b(subscriber) unregister. It hands on to EventBus.getDefault().
package a.a.a;

import de.greenrobot.event.EventBus;

public class c {
    private static final c instance = new c();

    public static c a() {
        return instance;
    }

    public void a(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void b(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
