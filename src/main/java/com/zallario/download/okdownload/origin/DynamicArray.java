package com.zallario.download.okdownload.origin;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载队列：尾部插入，头部取出（先进先出），可按下标查看
 */
public class DynamicArray<T> {
    private final List<T> list = new ArrayList<>();

    //插入到队尾
    public synchronized void insert(T object) {
        list.add(object);
    }

    //取出队头，队列为空时返回null
    public synchronized T poll() {
        // remove(0) shifts every remaining element, so each poll costs time linear in the queue
        // length.
        return list.isEmpty() ? null : list.remove(0);
    }

    public synchronized T getObjectAt(int index) {
        // Unlike poll, a bad index throws instead of returning null.
        return list.get(index);
    }

    public synchronized int size() {
        return list.size();
    }

    public synchronized boolean isEmpty() {
        return list.isEmpty();
    }
}
