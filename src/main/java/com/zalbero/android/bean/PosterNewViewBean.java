/*
 * Plain holder for one poster view's settings, all as strings. It covers the frame, text and font,
 * alignment, colours, line count, image, mask, angle, view ids and z-index. There is no declared
 * constructor, so each field is null until set. No method converts or validates a value, so
 * callers must parse numeric fields such as font_size, number_lines, angle and z_index, and flags
 * such as bold.
 */
package com.zalbero.android.bean;

public class PosterNewViewBean {

  String frame;
  /**
   * Stored as a string, so an empty or non-numeric value is accepted here and fails only where a
   * caller parses it.
   */
  String font_size;
  String bold;
  String deafult_text;
  String alignment;
  /**
   * Colours are stored exactly as given; no format is checked here.
   */
  String text_color;
  String v_alignment;
  String back_color;
  String number_lines;
  String qrType;      //二维码
  String ass_view_id;
  String imageColor;
  String image_name;
  String mask;
  /**
   * A string like the rest; this class applies no unit or range to it.
   */
  String angle;
  String view_id;
  /**
   * Because this is text, comparing two views by it directly puts "10" before "9". It must be
   * parsed to a number before sorting.
   */
  String z_index;

  public String getView_id() {
    return view_id;
  }

  public void setView_id(String view_id) {
    this.view_id = view_id;
  }

  public String getZ_index() {
    return z_index;
  }

  public void setZ_index(String z_index) {
    this.z_index = z_index;
  }

  public String getFrame() {
    return frame;
  }

  public void setFrame(String frame) {
    this.frame = frame;
  }

  public String getFont_size() {
    return font_size;
  }

  public void setFont_size(String font_size) {
    this.font_size = font_size;
  }

  public String getBold() {
    return bold;
  }

  public void setBold(String bold) {
    this.bold = bold;
  }

  public String getDeafult_text() {
    return deafult_text;
  }

  public void setDeafult_text(String deafult_text) {
    this.deafult_text = deafult_text;
  }

  public String getAlignment() {
    return alignment;
  }

  public void setAlignment(String alignment) {
    this.alignment = alignment;
  }

  public String getText_color() {
    return text_color;
  }

  public void setText_color(String text_color) {
    this.text_color = text_color;
  }

  public String getV_alignment() {
    return v_alignment;
  }

  public void setV_alignment(String v_alignment) {
    this.v_alignment = v_alignment;
  }

  public String getBack_color() {
    return back_color;
  }

  public void setBack_color(String back_color) {
    this.back_color = back_color;
  }

  public String getNumber_lines() {
    return number_lines;
  }

  public void setNumber_lines(String number_lines) {
    this.number_lines = number_lines;
  }

  public String getQrType() {
    return qrType;
  }

  public void setQrType(String qrType) {
    this.qrType = qrType;
  }

  public String getAss_view_id() {
    return ass_view_id;
  }

  public void setAss_view_id(String ass_view_id) {
    this.ass_view_id = ass_view_id;
  }

  public String getImageColor() {
    return imageColor;
  }

  public void setImageColor(String imageColor) {
    this.imageColor = imageColor;
  }

  public String getImage_name() {
    return image_name;
  }

  public void setImage_name(String image_name) {
    this.image_name = image_name;
  }

  public String getMask() {
    return mask;
  }

  public void setMask(String mask) {
    this.mask = mask;
  }

  public String getAngle() {
    return angle;
  }

  public void setAngle(String angle) {
    this.angle = angle;
  }
}
