// Stand-in for camera-pipe's camera presence source: the camera set it applied, and a fresh query of the
// device's cameras.
package presence

import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicBoolean

class PipePresenceSource(private val device: () -> List<Any?>) {
    val monitoring = AtomicBoolean(true)
    var cameras: List<*>? = null

    fun updateCameras(cameras: List<*>, previous: List<*>?) {
        this.cameras = cameras
    }

    fun queryCameras(): CompletableFuture<*> = CompletableFuture.supplyAsync(device).thenAccept { updateCameras(it, cameras) }
}
