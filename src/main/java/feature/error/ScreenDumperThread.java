/*
 * Named thread that encodes a capturer's screenshots into the given streams, so a background
 * writeScreenshots call returns before encoding finishes.
 */
package feature.error;

import java.io.OutputStream;

import jutils.NamedThread;

class ScreenDumperThread extends NamedThread {

  ScreenDumperThread(ScreenCapturer dumper, String tname, OutputStream[] streams) {
    super(tname);
    this.dumper = dumper;
    this.streams = streams;
  }

  @Override
  public void run() {
    ScreenCapturer.encodeImagesOf(dumper, streams);
  }

  final OutputStream[] streams;
  final ScreenCapturer dumper;
}
