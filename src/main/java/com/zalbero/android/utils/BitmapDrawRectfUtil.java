/*
 * Draws cut-out masks and layered regions for template images. The static setoutlayoutshape points
 * a caller's Canvas at a new bitmap, fills it with color and punches ovals and paths parsed from a
 * command string out of it with XOR paint. It then sets that bitmap as the background of a new
 * child of relative_image. drawCircleViewfromtwo multiplies one bitmap over another. Instances
 * keep a Template_ImageBean list and a scale divisor, and setlayersforuserimage reads each image's
 * frame rectangle from JSON and opens a saved layer over it.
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
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.zalbero.android.bean.CoordinatesBean;
import com.zalbero.android.bean.Template_ImageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BitmapDrawRectfUtil {
    /**
     * Template images walked in list order by setlayersforuserimage; the list starts empty.
     */
    private List<Template_ImageBean> l_image;
    /**
     * Divisor for frame coordinates. At 1 they pass unchanged, while 2 would halve them.
     */
    private double d_pro;

    public BitmapDrawRectfUtil() {
        l_image = new ArrayList<>();
        d_pro = 1;
    }

    //     绘制带透明的遮罩
    public static void setoutlayoutshape(Context context, RelativeLayout relative_image, RelativeLayout.LayoutParams
            rmparams, int img_width, int img_height, String str, double d_pro, int color, Canvas canvas) {
        RelativeLayout relative_new = new RelativeLayout(context);
        relative_new.setLayoutParams(rmparams);
        relative_image.addView(relative_new);
        Bitmap bitmap = Bitmap.createBitmap(img_width, img_height, Bitmap.Config.ARGB_8888);
        // The caller's canvas now targets the new bitmap and still does after the method returns.
        canvas.setBitmap(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xFF000000);
        paint.setStrokeMiter(10);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // XOR of opaque black over an opaque fill gives alpha zero, so each drawn shape becomes a
        // transparent hole in color.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        canvas.drawColor(color);
        RectF floatslefttop = new RectF();
        RectF floatsrightbank = new RectF();
        Path path = new Path();
        // For example, "addLineToPoint(60,30)" with d_pro 1.5 becomes lineTo(40,20). Segments
        // matching no keyword are ignored, but a matching one lacking ")" makes substring throw.
        String[] str_coor = str.split(";");
        for (String s : str_coor) {
            List<String> l_coordi = new ArrayList<>();
            if (s.contains("bezierPathWithOvalInRect")) {
                String ss = s.substring(s.indexOf("(") + 1, s.indexOf(")"));
                String[] str_ss = ss.split(",");
                for (String s1 : str_ss) {
                    l_coordi.add(s1);
                }
                Float[] f_point = {(float) (Float.parseFloat(str_ss[0]) / d_pro), (float) (Float.parseFloat
                        (str_ss[1]) / d_pro),
                        (float) (Float.parseFloat(str_ss[2]) / d_pro), (float) (Float.parseFloat(str_ss[3]) / d_pro)};

                RectF oval = new RectF(f_point[0], f_point[1], f_point[2], f_point[3]);// 设置个新的长方形
                // The clip confines the oval to its rectangle, and restore removes that clip so
                // the final path fill is not limited by it.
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
                // Parts after the keyword give the end point first, then two control points. With
                // d_pro 1, ":(30,40):(10,0):(20,0)" gives cubicTo(10,0,20,0,30,40), and fewer than
                // three points throw IndexOutOfBoundsException.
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
                // The path so far is stroked 3 pixels wide in white XOR at every curve command.
                canvas.drawPath(path,paint1);
            }
        }
        // All move, line and curve commands form one path that is filled once here.
        canvas.drawPath(path, paint);
        relative_new.setBackground(new BitmapDrawable(bitmap));
    }

    /**
     * bm is blended onto the top-left of bitmap with MULTIPLY, altering bitmap, and bm is
     * returned. bitmap must be mutable for the Canvas constructor.
     */
    public static Bitmap drawCircleViewfromtwo(Bitmap bitmap, Bitmap bm) {
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.reset();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        canvas.drawBitmap(bm, 0, 0, paint);
        return bm;
    }

    public void setlayersforuserimage(Canvas canvas, Paint paint) {  // 绘制镂空图
        for (int i = 0; i < l_image.size(); i++) {
            Template_ImageBean b_image = l_image.get(i);
            String img_address = b_image.getFrames();
            String masks_address = b_image.getMasks();
            String img_msg = "";
            // frames must be a JSON object; each key is copied into map and then walked in HashMap
            // order.
            if (!TextUtils.isEmpty(img_address)) {
                try {
                    JSONObject obj = new JSONObject(img_address);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    Iterator iterator = obj.keys();
                    while (iterator.hasNext()) {
                        String key = "" + iterator.next();
                        map.put(key, obj.get(key));
                    }
                    for (String key : map.keySet()) {
                        // An empty value, or a key named alpha in any case, returns from the whole
                        // method. Images later in l_image then get no layer, while layers already
                        // opened stay on the canvas.
                        if (obj.optString(key, "").equalsIgnoreCase("") || ((key.equalsIgnoreCase("alpha")))) {
                            return;
                        }
                        // With several keys, img_msg ends as the value of whichever key the map
                        // yields last, since HashMap order is not fixed.
                        img_msg = obj.optString(key, "");
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, leaving img_msg empty for this image.
                    e.printStackTrace();
                }
            }
            // img_msg needs at least four comma-separated numbers, each divided by d_pro and
            // truncated by the int cast. For example, "20, 40, 300, 200" with d_pro 2 gives 10,
            // 20, 150, 100. An empty img_msg splits into one empty string, and parseDouble throws
            // NumberFormatException.
            String[] sys = img_msg.split(",");
            int img_l = (int) (Double.parseDouble(sys[0].trim()) / d_pro);
            int img_t = (int) (Double.parseDouble(sys[1].trim()) / d_pro);
            int img_width = (int) (Double.parseDouble(sys[2].trim()) / d_pro);
            int img_height = (int) (Double.parseDouble(sys[3].trim()) / d_pro);
            // The third and fourth values are passed as RectF's right and bottom.
            RectF rectF1 = new RectF(img_l, img_t, img_width, img_height);
            // Each image pushes one layer that is not restored here, so the save count rises by
            // one per image. A layer's drawing reaches the canvas only when the caller restores
            // it.
            canvas.saveLayer(rectF1, paint, Canvas.CLIP_SAVE_FLAG);
        }
    }
}
