/*
 * Base for objects that keep a lazily created listener list and can be duplicated. copy lets
 * Object.clone copy the fields, then gives the clone its own list holding the same listener
 * objects. As a result, adding a listener to one copy leaves the other's list unchanged. clone
 * simply delegates to copy.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ListenerHolder implements Cloneable{
    ArrayList listeners = null;

    public void reset() {
        // 默认空实现
    }

    // 延迟创建列表
    public void addListener(Listener l) {
        if (listeners == null) {
            listeners = new ArrayList();
        }

        listeners.add(l);
    }

    // 复制自身，监听器列表会复制一份新的（元素本身共享）
    public ListenerHolder copy() {
        try {
            ListenerHolder clone = (ListenerHolder)super.clone();
            if (listeners != null) {
                ArrayList al = listeners;
                clone.listeners = new ArrayList();

                for (int i = 0, s = al.size(); i < s; i++) {
                    clone.listeners.add(al.get(i));
                }
            }

            return clone;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone does not throw here.
            throw new AssertionError();
        }
    }

    @Override
    public Object clone() {
        return copy();
    }
}
