/*
 * Builds and composites Android bitmaps: circular crops of an image, a tiled fill, and overlay
 * views with a shape punched out so the content beneath shows through. Each cut-out method creates
 * a new RelativeLayout and adds it to the given parent. It then paints a full-size bitmap with a
 * background colour and draws the shape with an XOR transfer mode, which clears opaque pixels
 * wherever the shape lands. Last, it installs the bitmap as the layout's background. The
 * setoutlayoutshape overloads read the shape from a semicolon-separated command string, divide
 * every coordinate by d_pro and build an oval or a Path from it. The methods share no state; each
 * call allocates its own bitmap, paint and path.
 */
package com.zalbero.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zalbero.android.activity.NewModeforNewFraglayoutActivity;
import com.zalbero.android.bean.CoordinatesBean;
import com.sticker.StickerView;

import java.util.ArrayList;
import java.util.List;

public class BitmapDrawUtil  {
 
    //得到圆形的图片bitmap(创建)
    public Bitmap drawCircleView01(Bitmap bitmap){
        //创建bitmap
        Bitmap roundBitmap = Bitmap.createScaledBitmap(bitmap,400,400,true);
        // The output starts fully transparent (ARGB_8888), so pixels outside the circle drawn
        // below stay transparent.
        Bitmap output = Bitmap.createBitmap(400,400, Bitmap.Config.ARGB_8888);
        //创建canvas在这个bitmap上
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP would repeat edge pixels beyond the image, but the scaled image and the output are
        // both 400x400, so the shader maps the image one-to-one onto the output.
        BitmapShader bitmapShader = new BitmapShader(roundBitmap,Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(bitmapShader);
        // Centre (200,200) with radius 200 is the circle inscribed in the 400x400 square, so the
        // four corners are left transparent.
        canvas.drawCircle(200,200,200, paint);
        return  output;
    }

    //得到圆形的图片bitmap(drawBitmap)
    public Bitmap drawCircleView02(Bitmap bitmap){
        Bitmap bitmap_new = Bitmap.createScaledBitmap(bitmap,200,200,true);

        Bitmap output = Bitmap.createBitmap(200 ,200,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The circle acts as a mask: drawn with the default opaque black paint, it gives alpha
        // only within radius 100 of the centre of the 200x200 output.
        canvas.drawCircle(100,100,100,paint);
        // reset() also drops the anti-alias flag, so the next draw uses only the transfer mode set
        // below.
        paint.reset();
        // SRC_IN keeps source pixels only where the destination already has alpha, so the scaled
        // image survives just inside the circle painted above.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap_new,0,0,paint);
        return output;
    }

    /**
     * 在原始bitmap上面进行内容扩展（新生成一个bitmap，并且以扩展尺寸和原始bitmap为一个纹理列表模式）
     *
     * @param srcW
     *            扩展宽
     * @param srcH
     *            扩展高
     * @param bitmap
     *            原始bitmap
     * @return 处理完的bitmap
     */
    public static Bitmap createRepeater(int srcW, int srcH, Bitmap bitmap)
    {
        // 横向、竖向重复个数
        int countW = (srcW + bitmap.getWidth() - 1) / bitmap.getWidth();
        // Ceiling division: with srcW 250 and a 100-pixel-wide tile, countW is (250+99)/100 = 3,
        // so a partial tile still covers the right edge; the height is handled the same way.
        int countH = (srcH + bitmap.getHeight() - 1) / bitmap.getHeight();
        // 总重复数
        int n = countW * countH;
        // 创建bitmap
        Bitmap bm = Bitmap.createBitmap(srcW, srcH, Bitmap.Config.ARGB_8888);
        // 创建canvas在这个bitmap上
        Canvas canvas = new Canvas(bm);
        // 循环绘入原始图片
        for (int i = 0; i < n; i++)
        {
            // Tile i goes to column i % countW and row i / countW; with countW 3, tile 4 lands at
            // (100,100). Tiles crossing the right or bottom edge are cut off by the bitmap bounds.
            canvas.drawBitmap(bitmap, (i % countW) * bitmap.getWidth(), (i / countW) * bitmap.getHeight(), null);
        }

        return bm;
    }

    //设置头像的透视圆形显示
    public static void setoutlayout(Context context,RelativeLayout relative_image,
                                    RelativeLayout.LayoutParams rmparams,int img_width,int img_height,
                                    String type,RectF rel,Path path){
        // The overlay is a new child of relative_image, positioned by rmparams; it is added before
        // its background exists, and the background is set at the end.
        RelativeLayout relative_new = new RelativeLayout(context);
        relative_new.setLayoutParams(rmparams);
        relative_image.addView(relative_new);
        Bitmap bitmap = Bitmap.createBitmap(img_width, img_height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // XOR gives zero alpha where an opaque source meets an opaque destination, so the black
        // shape erases the white background and leaves a transparent hole.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));  //实现透视的关键点

        //画背景色
        canvas.drawColor(0xffffffff);
        //画形

        if(type.equalsIgnoreCase("1")){
            // Type "1" cuts an oval bounded by rel, and path is not used.
            canvas.drawOval(rel,paint);
        }else if(type.equalsIgnoreCase("2")){
            // Types "2" and "3" both cut the given path; any other type draws nothing, which
            // leaves a plain white overlay.
            canvas.drawPath(path,paint);
        }else if(type.equalsIgnoreCase("3")){
            canvas.drawPath(path,paint);
        }
        //透视结束
        relative_new.setBackground(new BitmapDrawable(bitmap));
    }



    //设置Bitmap 显示（中间透视显示）
    public static void setoutlayoutshape(Context context, RelativeLayout relative_image,
                                         RelativeLayout.LayoutParams rmparams, int img_width, int img_height,
                                         String coordinates, double d_pro,int color,Canvas canvas){
        // Follows the same flow as setoutlayout, except that the caller's canvas is pointed at the
        // new bitmap, so after the call it still draws into that bitmap.
        RelativeLayout relative_new = new RelativeLayout(context);
        relative_new.setLayoutParams(rmparams);
        relative_image.addView(relative_new);
        Bitmap bitmap = Bitmap.createBitmap(img_width, img_height, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStrokeMiter(10);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // A hole is fully clear only where the background colour is opaque; over a translucent
        // colour, XOR leaves partial alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));  //实现透视的关键点
        //画背景色

        canvas.drawColor(color);

        RectF rel =new RectF();
        RectF oval = new RectF ();
        Path path = new Path();
        float f_x ;
        float f_y ;
        // Each ';'-separated command is chosen by the keyword it contains, and a command with none
        // of the keywords is skipped. Commands run in string order, which matters because moveTo,
        // lineTo and cubicTo all extend one shared path.
        String[] str_coor =coordinates.split(";");
        List<CoordinatesBean> l_cur;
        for(String s:str_coor){
            l_cur = new ArrayList<CoordinatesBean>();
            if(s.contains("bezierPathWithOvalInRect")){
                // 将要处理的字符串（空格+括号中数据）
                String ss = s.substring(s.indexOf("(")+1, s.indexOf(")"));
                // The text between the first '(' and the first ')' is split on commas; a command
                // lacking either bracket makes substring throw, and a non-numeric value makes
                // parseFloat throw.
                String[] str_ss = ss.split(",");

                //第一个数据的开始坐标（左边的Y轴值），第二个（上边的Y轴值），第三个为：右边的X轴值，第四个为：下面的
                for(String s1:str_ss){

                }
                // Each value is divided by d_pro to map source coordinates to view pixels: with
                // d_pro 2, "(20,40,220,240)" gives 10, 20, 110 and 120.
                Float[] f_point = new Float[]{(float)(Float.parseFloat(str_ss[0])/d_pro),
                        (float)(Float.parseFloat(str_ss[1])/d_pro),(float)(Float.parseFloat(str_ss[2])/d_pro),
                        (float)(Float.parseFloat(str_ss[3])/d_pro)};


                // The four scaled values go to RectF as left, top, right and bottom; the oval is
                // drawn at once, apart from the path.
                rel =new RectF(f_point[0],f_point[1],f_point[2],f_point[3]);
                oval = new RectF (f_point[0],f_point[1],f_point[2],f_point[3]);
                //画形
                canvas.save();
                // The save/restore pair limits this clip to the oval, so later drawing is not
                // clipped.
                canvas.clipRect(rel);
                canvas.drawOval(oval,paint);
                canvas.restore();
            }else if(s.contains("moveToPoint")){
                // 将要处理的字符串（空格+括号中数据）
                String ss = s.substring(s.indexOf("(")+1, s.indexOf(")"));
                String[] str_ss = ss.split(",");
                for(String s1:str_ss){

                }
                // Only the first two values are read; extra values are ignored, and fewer than two
                // make the array index throw.
                f_x = (float)(Float.parseFloat(str_ss[0])/d_pro);
                f_y = (float)(Float.parseFloat(str_ss[1])/d_pro);

                // moveTo starts a new contour in the shared path, which is filled only after all
                // commands are processed.
                path.moveTo(f_x,f_y);
            }else if(s.contains("addLineToPoint")){
                // 将要处理的字符串（空格+括号中数据）
                String ss = s.substring(s.indexOf("(")+1, s.indexOf(")"));
                String[] str_ss = ss.split(",");

                for(String s1:str_ss){

                }
                f_x = (float)(Float.parseFloat(str_ss[0])/d_pro);
                f_y = (float)(Float.parseFloat(str_ss[1])/d_pro);
                path.lineTo(f_x,f_y);
            }else if(s.contains("addCurveToPoint")){
                // Curve points are collected afresh for each curve command.
                l_cur = new ArrayList<CoordinatesBean>();
                Paint paint1 = new Paint();
                paint1.setAntiAlias(true);
                paint1.setColor(Color.WHITE);
                paint1.setStyle(Paint.Style.STROKE);
                paint1.setStrokeWidth(3f);

                // Splitting on ':' separates the keyword part (index 0, skipped below) from each
                // following "(x,y)" point segment.
                String[] s_c = s.split(":");

                for(int c = 0;c<s_c.length;c++){
                    if(c==0){

                    }else{
                        //解出每个弧线上点的下标与坐标
                        String str_c = s_c[c];
                        String ss_c = str_c.substring(str_c.indexOf("(")+1, str_c.indexOf(")"));
                        String[] str_ss= ss_c.split(",");
                        for(String s1:str_ss){

                        }
                        f_x = (float) (Float.parseFloat(str_ss[0])/d_pro);
                        f_y = (float) (Float.parseFloat(str_ss[1])/d_pro);

                        CoordinatesBean cur = new CoordinatesBean(f_x,f_y);
                        l_cur.add(cur);
                    }
                }


                // The first parsed point becomes the end point, and the second and third become
                // the control points. The command therefore needs at least three point segments
                // after the keyword, or get() throws. The curve starts at the path's current
                // point.
                path.cubicTo(l_cur.get(1).getF_x(),l_cur.get(1).getF_y(),l_cur.get(2).getF_x(),l_cur.get(2).getF_y(),
                        l_cur.get(0).getF_x(),l_cur.get(0).getF_y());

                // Strokes the whole path built so far, not just this curve, in 3-pixel white, so
                // earlier segments are redrawn on every curve command.
                canvas.drawPath(path,paint1);
            }
        }
        // Closing joins the last point back to the start of the contour before the final fill.
        path.close();
        // The final XOR fill of the accumulated path is what punches the polygon or curved shape
        // out of the background.
        canvas.drawPath(path,paint);
        relative_new.setBackground(new BitmapDrawable(bitmap));
    }
    public void setcanvascolor(int color){

    }

    //把图片叠加到另一个相同的 图上
    public static Bitmap drawCircleViewfromtwo(Bitmap bitmap_new,Bitmap bitmap){

        // A Canvas on bitmap_new draws straight into it, so bitmap_new is changed in place and
        // must be mutable.
        Canvas canvas = new Canvas(bitmap_new);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        //draw后图像的大小取决于所在图层的大小

        paint.reset();
        // MULTIPLY multiplies source and destination colour channels, darkening bitmap_new
        // wherever bitmap is drawn; bitmap sits at the top-left unscaled, so only the overlapping
        // area is blended.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        canvas.drawBitmap(bitmap,0,0,paint);
        return bitmap;
    }


    //设置Bitmap 显示（中间透视显示）
    public static void setoutlayoutshape(NewModeforNewFraglayoutActivity context, StickerView relative_image,
                                         FrameLayout.LayoutParams rmparams, int img_width, int img_height,
                                         String coordinates, double d_pro, int color, Canvas canvas){
        // Uses the same parsing and drawing as the RelativeLayout overload, but adds the overlay
        // to a StickerView with FrameLayout params; the added view is still a RelativeLayout.
        RelativeLayout relative_new = new RelativeLayout(context);
        relative_new.setLayoutParams(rmparams);
        relative_image.addView(relative_new);
        Bitmap bitmap = Bitmap.createBitmap(img_width, img_height, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStrokeMiter(10);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));  //实现透视的关键点
        //画背景色

        canvas.drawColor(color);

        RectF rel =new RectF();
        RectF oval = new RectF ();
        Path path = new Path();
        float f_x ;
        float f_y ;
        String[] str_coor =coordinates.split(";");
        List<CoordinatesBean> l_cur;
        for(String s:str_coor){
            l_cur = new ArrayList<CoordinatesBean>();
            if(s.contains("bezierPathWithOvalInRect")){
                // 将要处理的字符串（空格+括号中数据）
                String ss = s.substring(s.indexOf("(")+1, s.indexOf(")"));
                String[] str_ss = ss.split(",");

                //第一个数据的开始坐标（左边的Y轴值），第二个（上边的Y轴值），第三个为：右边的X轴值，第四个为：下面的
                for(String s1:str_ss){

                }
                Float[] f_point = new Float[]{(float)(Float.parseFloat(str_ss[0])/d_pro),
                        (float)(Float.parseFloat(str_ss[1])/d_pro),(float)(Float.parseFloat(str_ss[2])/d_pro),
                        (float)(Float.parseFloat(str_ss[3])/d_pro)};


                rel =new RectF(f_point[0],f_point[1],f_point[2],f_point[3]);
                oval = new RectF (f_point[0],f_point[1],f_point[2],f_point[3]);
                //画形
                canvas.save();
                canvas.clipRect(rel);
                canvas.drawOval(oval,paint);
                canvas.restore();
            }else if(s.contains("moveToPoint")){
                // 将要处理的字符串（空格+括号中数据）
                String ss = s.substring(s.indexOf("(")+1, s.indexOf(")"));
                String[] str_ss = ss.split(",");
                for(String s1:str_ss){

                }
                f_x = (float)(Float.parseFloat(str_ss[0])/d_pro);
                f_y = (float)(Float.parseFloat(str_ss[1])/d_pro);

                path.moveTo(f_x,f_y);
            }else if(s.contains("addLineToPoint")){
                // 将要处理的字符串（空格+括号中数据）
                String ss = s.substring(s.indexOf("(")+1, s.indexOf(")"));
                String[] str_ss = ss.split(",");

                for(String s1:str_ss){

                }
                f_x = (float)(Float.parseFloat(str_ss[0])/d_pro);
                f_y = (float)(Float.parseFloat(str_ss[1])/d_pro);
                path.lineTo(f_x,f_y);
            }else if(s.contains("addCurveToPoint")){
                l_cur = new ArrayList<CoordinatesBean>();
                Paint paint1 = new Paint();
                paint1.setAntiAlias(true);
                paint1.setColor(Color.WHITE);
                paint1.setStyle(Paint.Style.STROKE);
                paint1.setStrokeWidth(3f);
                // With XOR on this stroke too, the 3-pixel curve outline clears the opaque
                // background instead of painting white, so the curves show as transparent lines.
                paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));  //实现透视的关键点
                String[] s_c = s.split(":");

                for(int c = 0;c<s_c.length;c++){
                    if(c==0){

                    }else{
                        //解出每个弧线上点的下标与坐标
                        String str_c = s_c[c];
                        String ss_c = str_c.substring(str_c.indexOf("(")+1, str_c.indexOf(")"));
                        String[] str_ss= ss_c.split(",");
                        for(String s1:str_ss){

                        }
                        f_x = (float) (Float.parseFloat(str_ss[0])/d_pro);
                        f_y = (float) (Float.parseFloat(str_ss[1])/d_pro);

                        CoordinatesBean cur = new CoordinatesBean(f_x,f_y);
                        l_cur.add(cur);
                    }
                }


                path.cubicTo(l_cur.get(1).getF_x(),l_cur.get(1).getF_y(),l_cur.get(2).getF_x(),l_cur.get(2).getF_y(),
                        l_cur.get(0).getF_x(),l_cur.get(0).getF_y());

                // Again strokes the whole accumulated path, earlier segments included.
                canvas.drawPath(path,paint1);
            }
        }
        // Filling treats each open contour as closed, so the shape is cut out even though the path
        // is never closed explicitly.
        canvas.drawPath(path,paint);
        relative_new.setBackground(new BitmapDrawable(bitmap));
    }


}
