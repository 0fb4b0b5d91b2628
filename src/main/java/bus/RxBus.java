package bus;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：进程内的单例，事件经 subject 发出，订阅方按类型 ofType 取用。
 */
public class RxBus {
    public static volatile RxBus instance;

    /**
     * Serialized, so events may be posted from any thread (binder threads included).
     */
    public final Subject<Object> subject = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }
}
