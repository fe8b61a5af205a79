package jutils;

import java.awt.BorderLayout;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import obtator.jutils.RemoteFile;

/**
 * Downloads a server file to a local path in the background while a small dialog shows the
 * progress. The file is written to a temporary file next to the target and moved in place only
 * when complete. The listener hears about the end on the event thread.
 */
public class Level1Type extends JDialog {
    private final RemoteFile source;
    private final String targetPath;
    private final boolean closeWhenDone;
    private final JProgressBar progress = new JProgressBar(0, 100);
    private final JLabel status = new JLabel(" ");
    private volatile boolean cancelled;

    public Level1Type(Window owner, RemoteFile source, String targetPath, String title, boolean modal,
            boolean closeWhenDone) {
        super(owner, title, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
        this.source = source;
        this.targetPath = targetPath;
        this.closeWhenDone = closeWhenDone;
        progress.setStringPainted(true);
        getContentPane().setLayout(new BorderLayout(5, 5));
        ((javax.swing.JComponent) getContentPane()).setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        getContentPane().add(status, BorderLayout.NORTH);
        getContentPane().add(progress, BorderLayout.CENTER);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent e) {
                // Closing only sets the flag. The worker stops when it next checks it, after its
                // current read.
                cancelled = true;
            }
        });
        setSize(360, 110);
        setLocationRelativeTo(owner);
    }

    /** Shows the dialog and starts the download; listener may be null. */
    public void start(final DownloadListener listener) {
        status.setText(targetPath);
        Thread worker = new Thread(new Runnable() {
            public void run() {
                Exception failure = null;
                try {
                    download();
                } catch (Exception e) {
                    failure = e;
                    StringUtils.log("download of " + source + " failed: " + e);
                }
                finish(listener, failure);
            }
        }, "Download " + new File(targetPath).getName());
        // Daemon, so an unfinished download does not keep the JVM running.
        worker.setDaemon(true);
        worker.start();
        // The worker starts first because for a modal dialog setVisible blocks until the dialog
        // closes.
        setVisible(true);
    }

    public void cancel() {
        cancelled = true;
    }

    private void download() throws Exception {
        if (source == null || source.getUrl() == null) {
            throw new java.io.IOException("no address to download from");
        }
        File target = new File(targetPath);
        File parent = target.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // The target path never holds a partial file. It is replaced only by the move once the
        // download is complete.
        File temp = new File(target.getPath() + ".part");
        URLConnection conn = source.getUrl().openConnection();
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(60000);
        // This is -1 when the server sends no length, and then the bar is not advanced.
        long total = conn.getContentLengthLong();
        long done = 0;
        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
            byte[] buf = new byte[16384];
            int n;
            while ((n = in.read(buf)) > 0) {
                // Checked once per block, so a stalled read lasts until the read timeout before
                // the cancel takes effect.
                if (cancelled) {
                    throw new java.io.InterruptedIOException("download cancelled");
                }
                out.write(buf, 0, n);
                done += n;
                if (total > 0) {
                    // For example, 8192 of 32768 bytes gives 25. done * 100 is computed in long,
                    // so large files do not overflow.
                    final int percent = (int) (done * 100 / total);
                    // Each block posts its own final value, and the bar is changed only on the
                    // event thread.
                    SwingUtilities.invokeLater(() -> progress.setValue(percent));
                }
            }
        } catch (Exception e) {
            // On failure or cancel the partial file is removed and the exception rethrown, so
            // finish reports it.
            temp.delete();
            throw e;
        }
        // Runs only after both streams are closed. An existing target is replaced.
        java.nio.file.Files.move(temp.toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    private void finish(final DownloadListener listener, final Exception failure) {
        // The dialog and the listener are touched only on the event thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (failure == null) {
                    progress.setValue(100);
                    if (closeWhenDone) {
                        dispose();
                    }
                    if (listener != null) {
                        listener.downloadFinished(targetPath);
                    }
                } else {
                    // valueOf turns a null message into the text "null" instead of failing.
                    status.setText(String.valueOf(failure.getMessage()));
                    if (closeWhenDone) {
                        dispose();
                    }
                    if (listener != null) {
                        listener.downloadFailed(targetPath, failure);
                    }
                }
            }
        });
    }
}
