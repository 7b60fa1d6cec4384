// Stand-in for camera-pipe's capture parameters, handed to the processor as they are.
package settings

class CaptureParameters
