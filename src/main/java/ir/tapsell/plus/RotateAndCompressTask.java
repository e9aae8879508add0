/*
 * Rotates a camera preview frame in place-free fashion by 0, 90, 180 or 270 degrees and compresses
 * a cropped region of it to JPEG at quality 90. It then stores the bytes and crop size in the
 * owner's request result and dispatches that result. The preview format, aspect ratio and result
 * object all come from the PreviewHolder's request, so that request must be set before run.
 */
package ir.tapsell.plus;

import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

public final class RotateAndCompressTask implements Runnable {
    public final byte[] data;
    public final PreviewHolder owner;
    public final int rotation;
    public final Size size;
    public final Size targetSize;

    public RotateAndCompressTask(PreviewHolder previewHolder, byte[] data, Size size, int rotation, Size targetSize) {
        this.owner = previewHolder;
        this.data = data;
        this.size = size;
        this.rotation = rotation;
        this.targetSize = targetSize;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte[] output;
        PreviewHolder previewHolder = this.owner;
        byte[] input = this.data;
        int rotation = this.rotation;
        // Zero rotation reuses the input array as it is, with no copy.
        if (rotation == 0) {
            output = input;
        } else if (rotation % 90 != 0 || rotation < 0 || rotation > 270) {
            // Reached for any rotation other than 90, 180 or 270. Values such as 45, -90 and 360
            // all throw.
            throw new IllegalArgumentException("0 <= rotation < 360, rotation % 90 == 0");
        } else {
            // rotate an NV21 frame: full-size luma plane followed by interleaved chroma at half resolution
            int width = this.size.width;
            // The output has the input's length, since rotation keeps the same pixel count.
            byte[] rotated = new byte[input.length];
            int height = this.size.height;
            int frameSize = width * height;
            // At 90 the axes swap and columns mirror. At 180 both axes mirror with no swap. At 270
            // the axes swap and only rows mirror, because 270 % 270 is 0.
            boolean swap = rotation % 180 != 0;
            boolean flipX = rotation % 270 != 0;
            boolean flipY = rotation >= 180;
            int row = 0;
            while (row < height) {
                int halfRow = row >> 1;
                int col = 0;
                while (col < width) {
                    int lumaIn = (row * width) + col;
                    // col & -2 rounds the column down to even. Each 2x2 block of luma pixels
                    // therefore shares one interleaved chroma pair, found at frameSize plus (row /
                    // 2) * width.
                    int chromaIn = (width * halfRow) + frameSize + (col & (-2));
                    int chromaIn2 = chromaIn + 1;
                    int outWidth = swap ? height : width;
                    int outHeight = swap ? width : height;
                    int outCol = swap ? row : col;
                    int outRow = swap ? col : row;
                    if (flipX) {
                        // Example, a 4x2 frame at 90 degrees: row 0, col 0 maps to outCol 0,
                        // outRow 0 in a 2-wide output. The mirror then moves it to outCol 1, which
                        // is index 1.
                        outCol = (outWidth - outCol) - 1;
                    }
                    if (flipY) {
                        outRow = (outHeight - outRow) - 1;
                    }
                    int chromaRowOffset = (outRow >> 1) * outWidth;
                    int chromaOut = chromaRowOffset + frameSize + (outCol & (-2));
                    // Each chroma pair is written once for every luma pixel it covers, so four
                    // times, always with the same values.
                    rotated[(outRow * outWidth) + outCol] = (byte) (input[lumaIn] & 255);
                    rotated[chromaOut] = (byte) (input[chromaIn] & 255);
                    rotated[chromaOut + 1] = (byte) (input[chromaIn2] & 255);
                    col++;
                }
                row++;
            }
            output = rotated;
        }
        // The YuvImage dimensions come from targetSize, not from the frame's size field.
        YuvImage yuvImage = new YuvImage(output, previewHolder.request.previewFormat, this.targetSize.width, this.targetSize.height, null);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Only the rectangle returned for targetSize and the request's aspect ratio is compressed.
        // Its width and height become the result size below.
        Rect computeCropRect = ParcelUtil.computeCropRect(this.targetSize, previewHolder.request.aspectRatio);
        yuvImage.compressToJpeg(computeCropRect, 90, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        CameraResult cameraResult = previewHolder.request.result;
        cameraResult.data = byteArray;
        cameraResult.size = new Size(computeCropRect.width(), computeCropRect.height());
        CameraRequest cameraRequest = previewHolder.request;
        // The pixels already carry the rotation, so the result reports 0. dispatchResult runs
        // last, after data, size and rotation are all set.
        cameraRequest.result.rotation = 0;
        cameraRequest.dispatchResult();
    }
}
