/*
 * Renders a shape mask into a new child view. setoutlayoutshape points the caller's Canvas at a
 * fresh bitmap filled with color and reads a semicolon-separated list of drawing commands. It cuts
 * ovals and path shapes out of that fill with XOR paint, then uses the bitmap as the background of
 * a child added to relative_image. drawCircleViewfromtwo multiplies one bitmap onto another, and
 * setlayers pushes a bounded offscreen layer on a canvas.
 */
package com.zalbero.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.widget.RelativeLayout;

import com.zalbero.android.bean.CoordinatesBean;

import java.util.ArrayList;
import java.util.List;

public class BitmapDrawLayerUtil {

    //     绘制带透明的遮罩
    public static void setoutlayoutshape(Context context, RelativeLayout relative_image, RelativeLayout.LayoutParams rmparams, int img_width, int img_height, String str, double d_pro, int color, Canvas canvas) {
        RelativeLayout relative_new = new RelativeLayout(context);
        relative_new.setLayoutParams(rmparams);
        relative_image.addView(relative_new);
        Bitmap bitmap = Bitmap.createBitmap(img_width, img_height, Bitmap.Config.ARGB_8888);
        // From here the caller's canvas draws into the new bitmap instead of its previous target,
        // and it stays that way after this method returns.
        canvas.setBitmap(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xFF000000);
        paint.setStrokeMiter(10);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Under XOR, opaque black drawn over an opaque fill leaves alpha zero, so every shape
        // becomes a transparent hole in color. Over a translucent color the result is only partly
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        canvas.drawColor(color);
        RectF floatslefttop = new RectF();
        RectF floatsrightbank = new RectF();
        Path path = new Path();
        String[] str_coor = str.split(";");
        for (String s : str_coor) {
            List<String> l_coordi = new ArrayList<>();
            if (s.contains("bezierPathWithOvalInRect")) {
                String ss = s.substring(s.indexOf("(") + 1, s.indexOf(")"));
                String[] str_ss = ss.split(",");
                for (String s1 : str_ss) {
                    l_coordi.add(s1);
                }
                // The four scaled numbers are passed to RectF as left, top, right and bottom.
                Float[] f_point = {(float) (Float.parseFloat(str_ss[0]) / d_pro), (float) (Float.parseFloat
                        (str_ss[1]) / d_pro),
                        (float) (Float.parseFloat(str_ss[2]) / d_pro), (float) (Float.parseFloat(str_ss[3]) / d_pro)};

                RectF oval = new RectF(f_point[0], f_point[1], f_point[2], f_point[3]);// 设置个新的长方形
                // The oval is drawn straight onto the mask, clipped to its rectangle, and restore
                // pops that clip.
                canvas.save();
                canvas.clipRect(oval);
                canvas.drawOval(oval, paint);
                canvas.restore();
            } else if (s.contains("moveToPoint")) {
                String ss = s.substring(s.indexOf("(") + 1, s.indexOf(")"));
                String[] str_ss = ss.split(",");
                for (String s1 : str_ss) {
                    l_coordi.add(s1);
                }
                float f_x = (float) (Float.parseFloat(str_ss[0]) / d_pro);
                float f_y = (float) (Float.parseFloat(str_ss[1]) / d_pro);
                path.moveTo(f_x, f_y);
            } else if (s.contains("addLineToPoint")) {
                String ss = s.substring(s.indexOf("(") + 1, s.indexOf(")"));
                String[] str_ss = ss.split(",");
                for (String s1 : str_ss) {
                    l_coordi.add(s1);
                }
                float f_x = (float) (Float.parseFloat(str_ss[0]) / d_pro);
                float f_y = (float) (Float.parseFloat(str_ss[1]) / d_pro);
                path.lineTo(f_x, f_y);
            }else if (s.contains("addCurveToPoint")){
                List<CoordinatesBean> l_cur=new ArrayList<>();
                Paint paint1=new Paint();
                paint1.setAntiAlias(true);
                paint1.setColor(0xffffffff);
                paint1.setStyle(Paint.Style.STROKE);
                paint1.setStrokeWidth(3);
                paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
                // Each ":"-separated part after the first must hold one "(x,y)". The first point
                // gathered is the curve's end and the next two are its control points, so
                // "addCurveToPoint:(30,40):(10,0):(20,0)" with d_pro 1 gives
                // cubicTo(10,0,20,0,30,40). Fewer than three points throw
                // IndexOutOfBoundsException.
                String[] s_c=s.split(":");
                for (int c=0;c<s_c.length;c++){
                    if (c!=0){
                        String str_c=s_c[c];
                        String ss=str_c.substring(str_c.indexOf("(")+1,str_c.indexOf(")"));
                        String[] str_ss = ss.split(",");
                        for (String s1 : str_ss) {
                            l_coordi.add(s1);
                        }
                        float f_x = (float) (Float.parseFloat(str_ss[0]) / d_pro);
                        float f_y = (float) (Float.parseFloat(str_ss[1]) / d_pro);
                        l_cur.add(new CoordinatesBean(f_x,f_y));
                    }
                }
                path.cubicTo(l_cur.get(1).getF_x(),l_cur.get(1).getF_y(),
                        l_cur.get(2).getF_x(),l_cur.get(2).getF_y(),
                        l_cur.get(0).getF_x(),l_cur.get(0).getF_y());
                // Each time a curve is added, the path built so far is stroked 3 pixels wide with
                // white XOR paint, on top of the final fill.
                canvas.drawPath(path,paint1);
            }
        }
        canvas.drawPath(path, paint);
        relative_new.setBackground(new BitmapDrawable(bitmap));
    }

    public void setcanvascolor(int color) {
    }

    /**
     * bm is drawn at the top-left of bitmap with MULTIPLY, which changes bitmap's own pixels, and
     * the reference returned is bm. Canvas requires bitmap to be mutable and throws
     * IllegalStateException otherwise.
     */
    public static Bitmap drawCircleViewfromtwo(Bitmap bitmap, Bitmap bm) {
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.reset();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        canvas.drawBitmap(bm, 0, 0, paint);
        return bm;
    }

    /**
     * Drawing after this goes into an offscreen layer bounded by rectF, which is composited with
     * paint only at the matching restore.
     */
    public void setlayers(Canvas canvas, RectF rectF, Paint paint) {
        canvas.saveLayer(rectF, paint, Canvas.CLIP_SAVE_FLAG);
    }
}
