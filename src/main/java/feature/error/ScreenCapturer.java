/*
 * Captures every screen device once, at construction, into an array indexed like the devices,
 * leaving a null slot for a device whose capture fails. writeScreenshots then encodes each capture
 * as JPEG into the output stream with the same index, either on the calling thread or on a
 * separate ScreenDumperThread.
 */
package feature.error;

import java.awt.EventQueue;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import jutils.StringUtils;

public class ScreenCapturer {

  private final BufferedImage[] captures;

  public ScreenCapturer() {
    GraphicsDevice[] devices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    captures = new BufferedImage[devices.length];

    for (int i = 0; i < devices.length; i++) {
      try {
        // Captures the bounds of each device within the virtual screen space.
        Rectangle screenRect = devices[i].getDefaultConfiguration().getBounds();
        Robot robot = new Robot(devices[i]);

        // Robot.waitForIdle must not be called on the event dispatch thread, so the wait is
        // skipped there.
        if (!EventQueue.isDispatchThread())
          robot.waitForIdle();

        captures[i] = robot.createScreenCapture(screenRect);
      } catch (Exception xp) {
        StringUtils.logError("Unable to capture display #" + i, xp);
      }
    }
  }

  public void writeScreenshots(OutputStream[] outputStreams, boolean background) {
    if (background) {
      new ScreenDumperThread(this, "ScreenDumper", outputStreams).start();
      return;
    }
  
    encodeImages(outputStreams);
  }

  public int getScreenCount() {
    return captures.length;
  }

  /**
   * Streams are matched to captures by index; a null capture leaves its stream untouched, and one
   * exception stops the remaining screens from being encoded.
   */
  private void encodeImages(OutputStream[] outputStreams) {
    try {
      for (int i = 0; i < captures.length; i++) {
        if (captures[i] != null) {
          ImageIO.write(captures[i], "JPEG", outputStreams[i]);
          outputStreams[i].flush();
          outputStreams[i].close();
        }
      }
    } catch (Exception xp) {
      StringUtils.logError("Can't encode image", xp);
    }
  }

  /**
   * Package bridge that lets ScreenDumperThread call the private encoder.
   */
  static void encodeImagesOf(ScreenCapturer capturer, OutputStream[] outputStreams) {
    capturer.encodeImages(outputStreams);
  }
}
