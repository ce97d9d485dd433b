// Replacement for the multi-part recorder library (not served): recording is cut into parts, one
// file each, which a merge joins into one file. The frames come from the VideoRecorder replacement.
package com.erlei.multipartrecorder;

import android.os.SystemClock;

import com.erlei.videorecorder.recorder.CameraController;
import com.erlei.videorecorder.recorder.IVideoRecorder;
import com.erlei.videorecorder.recorder.VideoRecorder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Each setRecordEnabled(true) opens a timestamped file through the wrapped VideoRecorder and adds
 * a Part to the list, and setRecordEnabled(false) closes it, records its duration and tells every
 * part listener whether it was written. mergeVideoParts later reads that list in order, skips the
 * parts the filter rejects and copies each kept file's bytes end to end into one new file.
 */
public class MultiPartRecorder {
    private final VideoRecorder recorder;
    private final List<VideoPartListener> partListeners;
    private final VideoMergeListener mergeListener;
    private final FileFilter fileFilter;
    private final List<Part> parts = new ArrayList<>();
    private Part recording;

    private MultiPartRecorder(Builder builder) {
        recorder = builder.recorderBuilder.build();
        partListeners = builder.partListeners;
        mergeListener = builder.mergeListener;
        fileFilter = builder.fileFilter;
    }

    public CameraController getCameraController() {
        return recorder;
    }

    public void startPreview() {
        recorder.startPreview();
    }

    public void stopPreview() {
        recorder.stopPreview();
    }

    /** The frame keeps the preview size whatever the surface's size. */
    public void onSizeChanged(int width, int height) {
    }

    public boolean isRecordEnable() {
        return recording != null;
    }

    /** true starts a new part; false ends the current one and reports how it went. */
    public void setRecordEnabled(boolean enable) {
        if (enable == isRecordEnable()) {
            return;
        }
        if (enable) {
            recording = new Part(new File(recorder.getOutputPath(), System.currentTimeMillis() + ".mp4"));
            recording.started = SystemClock.uptimeMillis();
            recorder.startOutput(recording.file);
            parts.add(recording);
            for (VideoPartListener listener : partListeners) {
                listener.onRecordVideoPartStarted(recording);
            }
            return;
        }
        Part part = recording;
        recording = null;
        part.duration = SystemClock.uptimeMillis() - part.started;
        boolean written = recorder.stopOutput(part.file);
        for (VideoPartListener listener : partListeners) {
            if (written) {
                listener.onRecordVideoPartSuccess(part);
            } else {
                listener.onRecordVideoPartFailure(part);
            }
        }
    }

    public void removePart(String path) {
        parts.removeIf(part -> part.file.getAbsolutePath().equals(path));
    }

    public void takePicture(IVideoRecorder.TakePictureCallback callback) {
        recorder.takePicture(callback);
    }

    /** Joins the parts that pass the file filter, in order, into one file under the output path. */
    public void mergeVideoParts() {
        List<Part> kept = new ArrayList<>();
        for (Part part : parts) {
            if (fileFilter == null || fileFilter.filter(part)) {
                kept.add(part);
            }
        }
        if (mergeListener != null) {
            mergeListener.onStart();
        }
        if (kept.isEmpty()) {
            if (mergeListener != null) {
                mergeListener.onError(new IllegalStateException("no part to merge"));
            }
            return;
        }
        File outFile = new File(recorder.getOutputPath(), "merge_" + System.currentTimeMillis() + ".mp4");
        byte[] buffer = new byte[64 * 1024];
        try (OutputStream out = new FileOutputStream(outFile)) {
            for (int i = 0; i < kept.size(); i++) {
                try (InputStream in = new FileInputStream(kept.get(i).file)) {
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
                if (mergeListener != null) {
                    mergeListener.onProgress((i + 1f) / kept.size());
                }
            }
        } catch (IOException e) {
            if (mergeListener != null) {
                mergeListener.onError(e);
            }
            return;
        }
        if (mergeListener != null) {
            mergeListener.onSuccess(outFile);
        }
    }

    public static class Part {
        public final File file;
        /** How long recording was on, in milliseconds. */
        public long duration;
        private long started;

        Part(File file) {
            this.file = file;
        }

        @Override
        public String toString() {
            return "Part{file=" + file + ", duration=" + duration + "}";
        }
    }

    public interface VideoPartListener {
        void onRecordVideoPartStarted(Part part);

        void onRecordVideoPartSuccess(Part part);

        void onRecordVideoPartFailure(Part part);
    }

    public interface VideoMergeListener {
        void onStart();

        void onSuccess(File outFile);

        void onError(Exception e);

        void onProgress(float progress);
    }

    public interface FileFilter {
        boolean filter(Part part);
    }

    public static class Builder {
        private final VideoRecorder.Builder recorderBuilder;
        private final List<VideoPartListener> partListeners = new ArrayList<>();
        private VideoMergeListener mergeListener;
        private FileFilter fileFilter;

        public Builder(VideoRecorder.Builder recorderBuilder) {
            this.recorderBuilder = recorderBuilder;
        }

        public Builder addPartListener(VideoPartListener listener) {
            partListeners.add(listener);
            return this;
        }

        public Builder setMergeListener(VideoMergeListener listener) {
            mergeListener = listener;
            return this;
        }

        public Builder setFileFilter(FileFilter filter) {
            fileFilter = filter;
            return this;
        }

        public MultiPartRecorder build() {
            return new MultiPartRecorder(this);
        }
    }
}
