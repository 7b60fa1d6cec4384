// Stand-in for Firebase components' ComponentFactory.
package com.google.firebase.components;

import app.camera.coroutines.ComponentContainer;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
