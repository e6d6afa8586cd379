/*
 * Runs in the background to turn raw JPEG bytes into a smaller, rotated and optionally mirrored
 * image. It decodes with power-of-two downsampling, then re-encodes as JPEG at falling quality
 * until it fits maxSizeKb, and base64-encodes that data. If a target size is set, it also
 * center-crops the bitmap with rounded corners. The result goes to the listener on the main
 * thread. Fields are read in doInBackground, so they are set before execute.
 */
package app.imagecompress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageCompressTask extends AsyncTask<Void, Void, ImageCompressTask.ImageResult> {
    public byte[] imageData;
    /**
     * Only 1 flips horizontally; any other value leaves the image unflipped.
     */
    public int mirror = 0;
    public CompressListener listener = null;
    /**
     * These bound only the downsampling; the decoded image can still exceed them.
     */
    public int maxWidth = 630;
    public int maxHeight = 810;
    public int rotation = 0;
    public int maxSizeKb = 400;
    /**
     * Zero skips the crop step; targetHeight and cornerRadius matter only when this is positive.
     */
    public int targetWidth = 0;
    public int targetHeight = 0;
    public int cornerRadius = 0;

    public ImageCompressTask(byte[] imageData, int mirror, int deviceOrientation, CompressListener listener) {
        this.imageData = imageData;
        this.mirror = mirror;
        this.rotation = deviceOrientation;
        this.listener = listener;
    }

    /**
     * Returns this so it can be chained before execute.
     */
    public ImageCompressTask setTargetSize(int width, int height, int cornerRadius) {
        this.targetWidth = width;
        this.targetHeight = height;
        this.cornerRadius = cornerRadius;
        return this;
    }

    public static class ImageResult {
        public String format ="jpeg";
        public Bitmap bitmap = null;
        public String base64 = null;
    }

    public interface CompressListener {
        void onCompressed(ImageResult image);
    }
    
    @Override
    public ImageResult doInBackground(Void[] params) {
        // 将byte字节转换为Bitmap并压缩
        // 获取原图片大小
        BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inJustDecodeBounds = true; // 仅解析,但不加载内存
        BitmapFactory.decodeByteArray(imageData, 0, imageData.length, ops);
        int bmpWidth = ops.outWidth;// 图片宽度
        int bmpHeight = ops.outHeight;// 图片高度

        int rate = 1;
        ops.inSampleSize = rate;
        //如果大于指定的高度或者宽度，就进行压缩
        if (bmpHeight > maxHeight || bmpWidth > maxWidth) {

            int halfHeight = bmpHeight / 2;
            int halfWidth  = bmpWidth  / 2;
            while(halfHeight / ops.inSampleSize  >= maxHeight && halfWidth / ops.inSampleSize >= maxWidth) {
                ops.inSampleSize *=2;   //每次除以2
            }
        }
        ops.inJustDecodeBounds = false; // 加载内存
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, ops);

        //根据设备方向旋转
        Matrix matrix = new Matrix();
        // Rotation is applied before the mirror, so the flip is horizontal in the rotated image.
        matrix.postRotate(rotation);
        //判断是否需要反转
        if(mirror == 1) {
            matrix.postScale(-1, 1);
        }

        // Filtering smooths the rotated pixels. From here on, bitmap is the transformed copy. Bytes
        // that do not decode leave it null, and the result then has no bitmap and no base64.
        if (bitmap != null) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        ByteArrayOutputStream bos = null;
        String base64 = null;
        String format = "jpeg";

        if(bitmap != null) {
            try {
                int quality = 100;//质量压缩方法
                //压缩400K以内
                bos = new ByteArrayOutputStream();
                Bitmap.CompressFormat jpegFormat = Bitmap.CompressFormat.JPEG;
                bitmap.compress(jpegFormat, quality, bos);
                byte[] data = bos.toByteArray();

                // Quality steps 100, 94, … down to 4, ending there even if the data is still too
                // large; integer division means 400 KB plus up to 1023 bytes already passes.
                while ((data.length / 1024) > maxSizeKb && quality > 6) {
                    // 循环判断如果压缩后图片是否大于指定大小,大于继续压缩
                    bos.reset();//重置接收缓存字节数组为新的字节数组，否则重复叠加
                    quality -= 6; //每次都减少6
                    jpegFormat = Bitmap.CompressFormat.JPEG;

                    bitmap.compress(jpegFormat, quality, bos);
                    data = bos.toByteArray();
                }
                bos.flush();
                bos.close();
                // Encodes the last, smallest attempt without line breaks.
                base64 = Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bos != null) {
                    try {
                        bos.flush();
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        //如果设置了新的高宽
        if(targetWidth > 0 && bitmap != null) {
            Rect srcR = new Rect();
            RectF desR;
            Bitmap output;
            int w, h;

            w = bitmap.getWidth();
            h = bitmap.getHeight();

            // An image already within both targets keeps its size and gets no rounded corners.
            if(w > targetWidth || h > targetHeight)
            {
                //计算出裁剪的矩形范围
                //如果原图宽高比需要糟剪的宽高比大
                if(1.0 * w / targetWidth > 1.0 * h / targetHeight)
                {
                    if(h > targetHeight) {
                        h = targetHeight;
                    }
                    w = targetWidth * h / targetHeight;

                    int offsetX = (bitmap.getWidth() - bitmap.getHeight() * w / h) / 2;
                    srcR.left = offsetX;
                    srcR.right = bitmap.getWidth() - offsetX;
                    srcR.top = 0;
                    srcR.bottom = bitmap.getHeight();
                }
                else if(1.0 * w / targetWidth < 1.0 * h / targetHeight)
                {
                    if(w > targetWidth) {
                        w = targetWidth;
                    }
                    h = targetHeight * w / targetWidth;

                    int offsetY = (bitmap.getHeight() - bitmap.getWidth() * h / w) / 2;
                    srcR.left = 0;
                    srcR.right = bitmap.getWidth();
                    srcR.top = offsetY;
                    srcR.bottom = bitmap.getHeight() - offsetY;
                }
                else
                {
                    if(w > targetWidth) {
                        w = targetWidth;
                    }
                    h = targetHeight * w / targetWidth;

                    srcR.left = 0;
                    srcR.right = bitmap.getWidth();
                    srcR.top = 0;
                    srcR.bottom = bitmap.getHeight();
                }

                //设置新的高宽
                desR = new RectF(0, 0, w, h);

                //设置画笔（需要防锯齿、填充、颜色设置成不透明的）
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setColor(Color.WHITE);

                //创建输出bitmap
                output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);

                //创建输出bitmap画布
                Canvas canvas = new Canvas(output);
                //画一个圆角矩形，用于作为遮罩
                canvas.drawRoundRect(desR, cornerRadius, cornerRadius, paint);

                //创建裁剪用的bitmap
                Bitmap clpBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
                //将源bitmap中的矩形指定区域绘图到shotcvs中
                Canvas shotcvs = new Canvas(clpBmp);
                shotcvs.drawBitmap(bitmap, srcR, new Rect(0, 0, w, h), paint);
                //前后两图合作时需要使用
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(clpBmp, 0, 0, paint);

                //如果旧的bitmap资源没有销毁的话，销毁掉
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }

                if (!clpBmp.isRecycled()) {
                    clpBmp.recycle();
                }
                bitmap = output;
            }
        }

        ImageResult result = new ImageResult();
        result.bitmap = bitmap;
        result.base64 = base64;
        result.format =format;
        return result;
    }

    @Override
    public void onPostExecute(ImageResult result) {
        super.onPostExecute(result);
        if(listener != null) {
            listener.onCompressed(result);
        }
    }
}
