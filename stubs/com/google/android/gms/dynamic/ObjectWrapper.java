// Stand-in for the ads SDK's object wrapper.
package com.google.android.gms.dynamic;

public class ObjectWrapper<T> {
    public ObjectWrapper(T object) {
    }
}
