package com.weather.pangea.internal;

import androidx.core.util.Preconditions;

import java.io.IOException;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Utility class for serializing access to network requests, using a shared concurrent map
 */
public class SerializedRequestGate {

    public final Lock lock = new ReentrantLock();
    public final Object monitor = new Object();
    public final ConcurrentMap<String, SerializedRequestGate> serializerMap;
    public final String key;
    /**
     * Once false, stays false; a deactivated gate is removed from the map and a fresh gate must be
     * made for the key.
     */
    public boolean active = true;
    public int refCount;

    /**
     * @param serializerMap a concurrent map of key to serializer
     * @param key the key to serialize on
     */
    public SerializedRequestGate(
            final ConcurrentMap<String, SerializedRequestGate> serializerMap,
            final String key) {
        this.serializerMap = Preconditions.checkNotNull(serializerMap, "serializerMap cannot be null");
        this.key = Preconditions.checkNotNull(key, "key cannot be null");
    }

    /**
     * serializes access to this gate
     * @param chain the interceptor chain
     * @return the result of chain.proceed(), or null if this gate is no longer active
     * @throws IOException if there's an I/O issue
     * @throws InterruptedException if the thread is interrupted
     */
    public Response proceed(final Interceptor.Chain chain) throws InterruptedException, IOException {
        // Joining and the refCount increment happen under the monitor, so release cannot
        // deactivate the gate between the active check and the increment.
        synchronized (monitor) {
            if (!active) {
                return null;
            }
            ++refCount;
        }

        try {
            // Only one request per gate runs at a time; waiting threads can be interrupted.
            lock.lockInterruptibly();
            try {
                return chain.proceed(chain.request());
            } finally {
                lock.unlock();
            }
        } finally {
            // Runs even if lock acquisition is interrupted, so each counted entry is released
            // exactly once.
            release();
        }
    }

    public final void release() {
        synchronized (monitor) {
            // Starts at zero, so the gate is dropped as soon as no request is inside or waiting.
            if (--refCount == 0) {
                // last user gone: drop this gate from the map and deactivate it
                serializerMap.remove(key);
                active = false;
            }
        }
    }
}
