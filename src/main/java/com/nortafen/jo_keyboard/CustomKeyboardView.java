/*
 * Draws an input-method keyboard itself and tracks a five-state shift/caps mode. Callers set the
 * display size, then pass preferences to set_mPref. That call runs readColorSchemeParams, which
 * fills the shared static colours and drawable ids and the scaled size fields for the chosen
 * palette. onDraw then works in one of two modes. Without colour schemes it lets KeyboardView
 * paint the keys and overlays caps lines and corner hints. With colour schemes it paints
 * backgrounds, caps LEDs, icons and labels into an offscreen bitmap, measures glyph scale factors
 * once, and saves them back through MyPrefData.SavePrefs. getLabel2 maps a key label to its small
 * corner hint string.
 */
package com.nortafen.jo_keyboard;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.Keyboard.Key;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.util.AttributeSet;

import java.io.IOException;
import java.util.List;

public class CustomKeyboardView extends KeyboardView {
	
/**
 * Static, so every instance shares one preference object; set_mPref replaces it for all instances
 * and rereads the drawing parameters.
 */
static MyPrefData mPref=new MyPrefData();
private Paint mPaintLabel, mPaintLabel2;
private Paint mPaintLine;
private Paint mPaintShape,mPaintDebug;
private Paint mPaintCntrl;
/**
 * Scratch field holding the first code of the key being drawn; the colour-scheme branch of onDraw
 * reassigns it for every key before reading it.
 */
private int code;
/**
 * mCanvas and mBuffer are replaced on every onDraw by a fresh bitmap the size of the view, so
 * nothing drawn persists between frames.
 */
private Canvas mCanvas;
private Bitmap mBuffer;
private Keyboard mKeyboard;
private boolean mKeyboardChanged;
private float displayWidth,displayHeight;
/**
 * Extra margins, in pixels, by which each key background rectangle grows past the padded key
 * edges; set only by setDisplayWidthAndHeight and zero until then.
 */
private float displayWidth_pct,displayHeight_pct;
private boolean dispIsLandsc;
private String label,label2;
private SQLiteDatabase myDB;
private float keysLabel_Width,keysLabel_Height,keysLabel_Descent;
private float keysLabel2_Width,keysLabel2_Height,keysLabel2_Descent;

/**
 * Bounds of the Shift key in view coordinates; onDraw refreshes them from the key with code -1 in
 * colour-scheme mode, and the initial values hold until that first draw.
 */
private float shiftX0=0,shiftX1=100,shiftY0=500,shiftY1=600;
public float getShiftX0() { return shiftX0; }
public float getShiftY0() { return shiftY0; }
public float getShiftX1() { return shiftX1; }
public float getShiftY1() { return shiftY1; }
// Shift/caps state, shown on the Shift key as 0:"a." 1:"A." 2:"aa" 3:"Aa" 4:"AA"
private int iCaps=3;
/**
 * Each getter is true for exactly one iCaps value, so at most one of the five returns true.
 */
public boolean getShDn() { return iCaps==0; }
public boolean getShUp() { return iCaps==1; }
public boolean getCap0() { return iCaps==2; }
public boolean getCap1() { return iCaps==3; }
public boolean getCaps() { return iCaps==4; }
/**
 * Every setter assigns iCaps and mShift together to keep the rule that mShift is true only in
 * states 1 and 4; any new code that changes iCaps should do the same.
 */
public void setShDn() { iCaps=0; mShift=false;  }
public void setShUp() { iCaps=1; mShift=true; }
public void setCaps() { iCaps=4; mShift=true; }
public void setCap1() { iCaps=3; mShift=false; }
public void setCap0() { iCaps=2; mShift=false; }
/**
 * Pixel sizes and offsets for labels, LEDs and key backgrounds, filled by readColorSchemeParams
 * from integer resources multiplied by scale_LETTRS and truncated to int.
 */
private int keysLabel1_textSize;
private int keysLabel1_shiftRight;
private String keysLabel1_textStyle;
private int keysLabel2_textSize;
private int keysLabel2_shiftDown;
private int keysLabel2_shiftLeft;
private int keysLabel2_shdwRadius;
private String keysLabel2_textStyle;
private int keys_Captn_text_Size;
private int keys_Lab1_shift_Down;
private int keys_Lab1_shdwRadius;
private int keys_CapsLed_shftDwn;
private int keys_CapsLed_shftRgt;
private int keys_Caps1Led_radius;
private int keys_Caps2Led_radius;
/**
 * Mirrors iCaps: true in states 1 and 4 only, returned by getShift.
 */
private boolean mShift = false;
/**
 * Offsets added to every x and y that the colour-scheme branch of onDraw draws, so the whole
 * keyboard image moves together.
 */
private int keyboard_shiftRight;
private int keyboard_shiftDown;
/**
 * Inset of the key background rectangle from the key edges; also used to place the corner hint
 * text.
 */
private int keysBkGnd_padHorz;
private int keysBkGnd_padVert;
private int keysBkGnd_ronudRd;
/**
 * mLayout is read by getLabel2 and by the symbol text size in onDraw; the value 4 changes both,
 * and 3 enables the hint for "*".
 */
int mLayout=0,mLayoutPred=0;
/**
 * Static palette state shared by every instance and readable by other classes;
 * readColorSchemeParams overwrites it on each set_mPref call.
 */
public static boolean useColorSchemes=false,useCustomSchemes=false,useSchemeNight=false;
public static int curVersion,colorSchemeLight,colorSchemeNight;
public static int color_keys_lettr,color_keys_cntrl,color_keys_funcs,color_keys_digit;
public static int color_labl_texts,color_labl_text2;
public static int color_labl_cntrl;
public static int color_prevw_back,color_prevw_text;
public static int color_board_back,color_inner_back;
public static int color_caps_green;
public static int color_autow_text,color_autow_auto,color_autow_user,color_autow_hard,color_auto_clear;
public static int color_white,color_debug;
/**
 * These hold drawable resource ids rather than colours; readColorSchemeParams picks a variant per
 * palette and per API level.
 */
public static int favicon_22;
public static int drop_word_2,logo_horz_2,logo_vert_2;
public static int sdcard_no_2,sdcard_er_2,sdcard_ok_2;
private int isCapsAuto=1;
/**
 * A value of zero or below means the glyph has not been measured yet; onDraw then measures it
 * once, stores the factor and sets scale_flag so the factor is saved.
 */
private float scale_LETTRS=-1;
private float scale_DONE=-1,scale_DELETE=-1;
private float scale_SHIFT0_up=-1,scale_SHIFT1_up=-1,scale_SHIFT2_up=-1,scale_SHIFT3_up=-1;
private float scale_SHIFT0_1n=-1,scale_SHIFT1_1n=-1,scale_SHIFT2_1n=-1,scale_SHIFT3_1n=-1;
/**
 * Once true, the end of onDraw saves all scale fields to preferences.
 */
private boolean scale_flag=false;
Context mContext;
/**
 * Pixel scaling by display height: when displayHeight is 100 or less, or the height is 1380–1381
 * with width at least 1379, the input comes back unchanged. Otherwise it is multiplied by
 * displayHeight/1380 and truncated. Example: height 1000, width 600 gives 100 → (int)72.46 = 72;
 * height 2760 gives 100 → 200.
 */
private int doScale(int in_val) {
    if (displayHeight<=100){
	return in_val; }
    else if (displayHeight>1381
	    ||displayWidth<1379){
	return (int)(in_val*(displayHeight/1380f));
	}
    else {
	return in_val; }
}
/**
 * Same decision as doScale but returns the float factor itself; readColorSchemeParams uses it as
 * scale_LETTRS, so it must see the display size already stored.
 */
private float myScale(){
    if (displayHeight<=100){
	return 1.0f; }
    else if (displayHeight>1381
	    ||displayWidth<1379){
	return (displayHeight / 1380f);
	}
    else {
	return 1.0f; }
}
    /**
     * The context is kept for MyPrefData.SavePrefs at the end of onDraw.
     */
    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
		mContext=context;
    }
/**
 * Call this before set_mPref: while displayHeight is still 0, myScale returns 1 and the background
 * margins stay 0. The landscape flag swaps which side feeds each percentage.
 */
public void setDisplayWidthAndHeight(float displayWidth,float displayHeight, boolean dispIsLandsc){
this.displayWidth =displayWidth;
this.displayHeight=displayHeight;
this.dispIsLandsc=dispIsLandsc;
// Key background margins: 0.5% across and 0.7% along the display's long side.
displayWidth_pct = (float)((dispIsLandsc?displayHeight:displayWidth)*0.5/100);
// Example: landscape 2400×1080 gives displayWidth_pct = 1080·0.5/100 = 5.4 and displayHeight_pct =
// 2400·0.7/100 = 16.8 pixels.
displayHeight_pct= (float)((dispIsLandsc?displayWidth:displayHeight)*0.7/100);
}
public boolean getShift() { return mShift; }
/**
 * Shift presses cycle inside two separate families: 0↔1, and 2→3→4→2. Example: three presses
 * starting from state 2 pass through 3 and 4 and return to 2. An unknown iCaps value is left
 * unchanged.
 */
public void clickShiftKey() {
    switch (iCaps) {
    case 0:
	 iCaps=1; mShift=true;  break;
    case 1:
	 iCaps=0; mShift=false; break;
    case 2:
	 iCaps=3; mShift=false; break;
    case 3:
	 iCaps=4; mShift=true;  break;
    case 4:
	 iCaps=2; mShift=false; break;
    default:    
	 break;
	}
}

/**
 * Moves into the 0/1 family while keeping the shift-on state: 0, 2 and 3 become 0; 1, 4 and any
 * other value become 1.
 */
public void switchTo_ShiftSimpl() {
  if (iCaps==0
    ||iCaps==2
    ||iCaps==3) {
      iCaps=0; mShift=false;// Shift Dn
    } else {
      iCaps=1; mShift=true; // Shift Up
    }
}
/**
 * Moves into the 2/3/4 family: 0 and 2 become 3; 1, 3, 4 and any other value become 4.
 */
public void switchTo_ShiftAutos() {
    if (iCaps==0
      ||iCaps==2) {
        iCaps=3; mShift=false; // caps_1
      } else {
        iCaps=4; mShift=true; // caps
      }
}
/**
 * Steps down one level in the current family: 1→0, 3→2, 4→3, while 0 and 2 stay put; an unknown
 * value resets to 3.
 */
public void setCapsDn() {
    switch (iCaps) {
    case 0:
    case 1:  iCaps=0; mShift=false; break;
    case 2:
    case 3:  iCaps=2; mShift=false; break;
    case 4:  iCaps=3; mShift=false; break;
    
    default:     
    	 iCaps=3;  mShift=false; break;
    }
}
/**
 * Steps up one level: 0→1, 2→3, 3→4, while 1 and 4 stay put; an unknown value resets to 3, not to
 * an up state.
 */
public void setCapsUp() {
    switch (iCaps) {
    case 0:  iCaps=1; mShift=true; break;
    case 1:  iCaps=1; mShift=true; break;
    case 2:  iCaps=3; mShift=false; break;
    case 3:  iCaps=4; mShift=true; break;
    case 4:  iCaps=4; mShift=true; break;
    
    default:    
 	     iCaps=3;  mShift=false; break;
}
}
/**
 * Reads preference flags, the night-mode bit and cached glyph scales, computes every scaled size,
 * then chooses colours, text styles, paddings and drawables in one of three ways. With custom
 * schemes it picks a palette by index, with schemes but no custom choice it uses the built-in
 * palette, and without schemes it sets only text styles and paddings. In that last case the colour
 * fields keep whatever values they already had.
 */
private void readColorSchemeParams(){

final Resources res = getResources(); 
        
  curVersion=mPref.get_Version();
useColorSchemes=mPref.get_UseColorSchemes();
useCustomSchemes=mPref.get_UseCustomSchemes();
// True when the system configuration is in night mode; it chooses between the light and night
// palette indexes below.
useSchemeNight=(res.getConfiguration ().uiMode 
                & Configuration.UI_MODE_NIGHT_MASK) 
                == Configuration.UI_MODE_NIGHT_YES;
colorSchemeLight=mPref.get_KeyColorSchemeLight();
colorSchemeNight=mPref.get_KeyColorSchemeNight();
color_white=res.getColor(R.color.white);
// Taken from the Material Components library and used by mPaintDebug in onDraw.
color_debug=res.getColor(com.google.android.material.R.color.design_default_color_error);
scale_LETTRS=mPref.get_ScaleLettrsMain();
scale_DONE=mPref.get_ScaleIconBnDone();
scale_DELETE=mPref.get_ScaleIconDelete();
// Cached scale factors from earlier runs; any value above zero lets onDraw skip measuring that
// glyph again.
scale_SHIFT0_up=mPref.get_ScaleIconShift0_up();
scale_SHIFT1_up=mPref.get_ScaleIconShift1_up();
scale_SHIFT2_up=mPref.get_ScaleIconShift2_up();
scale_SHIFT3_up=mPref.get_ScaleIconShift3_up();
scale_SHIFT0_1n=mPref.get_ScaleIconShift0_1n();
scale_SHIFT1_1n=mPref.get_ScaleIconShift1_1n();
scale_SHIFT2_1n=mPref.get_ScaleIconShift2_1n();
scale_SHIFT3_1n=mPref.get_ScaleIconShift3_1n();
isCapsAuto=mPref.get_IsCapsAuto();
// scale_LETTRS always ends up as the display-derived factor from myScale, so every size below
// follows the current display rather than the stored value.
scale_LETTRS=myScale();
// Marks the scales as changed, so the first onDraw after set_mPref saves them.
scale_flag=true;

// Определение размеров во всех вариантах.
keyboard_shiftRight   =(int)(res.getInteger(R.integer.keyboard_shiftRight)    *scale_LETTRS); 
// Example: a resource value of 40 with scale_LETTRS 0.7246 gives (int)28.98 = 28 pixels.
keyboard_shiftDown    =(int)(res.getInteger(R.integer.keyboard_shiftDown)     *scale_LETTRS); 
keysLabel1_textSize   =(int)(res.getInteger(R.integer.keysLabel1_textSize)    *scale_LETTRS); 
keysLabel1_shiftRight =(int)(res.getInteger(R.integer.keysLabel1_shiftRight)  *scale_LETTRS); 
keys_Lab1_shift_Down  =(int)(res.getInteger(R.integer.keysLabel1_shiftDown)   *scale_LETTRS); 
keys_Lab1_shdwRadius  =(int)(res.getInteger(R.integer.keysLabel1_shdwRadius)  *scale_LETTRS); 
keys_Captn_text_Size  =(int)(res.getInteger(R.integer.keysCaption_textSize)   *scale_LETTRS); 
// Style strings are compared with "b" in onDraw to pick bold or default typeface; they stay null
// until this method runs.
keysLabel1_textStyle  = res.getString (R.string.keysLabel1_textStyle); 
keysLabel2_textStyle  = res.getString (R.string.keysLabel2_textStyle); 
keysLabel2_textSize   =(int)(res.getInteger(R.integer.keysLabel2_textSize)    *scale_LETTRS); 
keysLabel2_shdwRadius =(int)(res.getInteger(R.integer.keysLabel2_shdwRadius)  *scale_LETTRS); 
keysLabel2_shiftDown  =(int)(res.getInteger(R.integer.keysLabel2_shiftDown)   *scale_LETTRS); 
keysLabel2_shiftLeft  =(int)(res.getInteger(R.integer.keysLabel2_shiftLeft)   *scale_LETTRS); 
keys_CapsLed_shftRgt  =(int)(res.getInteger(R.integer.keysCapsLed_shftRgt)    *scale_LETTRS); 
keys_CapsLed_shftDwn  =(int)(res.getInteger(R.integer.keysCapsLed_shftDwn)    *scale_LETTRS); 
keys_Caps1Led_radius  =(int)(res.getInteger(R.integer.keysCaps1Led_radius)    *scale_LETTRS); 
keys_Caps2Led_radius  =(int)(res.getInteger(R.integer.keysCaps2Led_radius)    *scale_LETTRS);
color_keys_lettr = res.getColor (R.color.color_keys_lettr); 
color_autow_text = res.getColor (R.color.color_autow_text); 
color_autow_auto = res.getColor (R.color.color_autow_auto); 
color_autow_user = res.getColor (R.color.color_autow_user); 
color_autow_hard = res.getColor (R.color.color_autow_hard); 
color_auto_clear = res.getColor (R.color.color_auto_clear); 
color_caps_green= res.getColor (R.color.color_caps_green); 
// Default drawable ids; the palette branches below may overwrite them.
favicon_22  = R.drawable.favicon_22;
drop_word_2 = R.drawable.drop_word_2;
logo_horz_2 = R.drawable.logo_horz_2;
logo_vert_2 = R.drawable.logo_vert_2;
sdcard_no_2 = R.drawable.sdcard_no_2;
sdcard_er_2 = R.drawable.sdcard_er_2;    
sdcard_ok_2 = R.drawable.sdcard_ok_2;    
// True only on API levels above R, so API 30 itself still takes the drawables without the _2
// suffix.
boolean isVerS30=Build.VERSION.SDK_INT>Build.VERSION_CODES.R;  
    if (useColorSchemes) {
if (useCustomSchemes) {
// Palette index from preferences, chosen by night mode. Indexes 1 to 9 select named palettes and
// any other value, including 0, takes the default branch. Although default is written first, Java
// takes it only when no case matches, and every branch ends in break.
int dayNight=(useSchemeNight?colorSchemeNight:colorSchemeLight);  
switch (dayNight) {
          default:
// Default palette: the base colours and the base text styles and paddings, the same values as the
// non-custom branch further down.
keysLabel1_textStyle  = res.getString (R.string.keysLabel1_textStyle); 
keysLabel2_textStyle  = res.getString (R.string.keysLabel2_textStyle); 
keysBkGnd_padHorz     =(int)(res.getInteger(R.integer.keysBackGnd_padHorz)*scale_LETTRS); 
keysBkGnd_padVert     =(int)(res.getInteger(R.integer.keysBackGnd_padVert)*scale_LETTRS); 
keysBkGnd_ronudRd     =(int)(res.getInteger(R.integer.keysBackGnd_ronudRd)*scale_LETTRS); 
color_prevw_back = res.getColor (R.color.color_prevw_back); //fill
color_prevw_text = res.getColor (R.color.color_prevw_text); //draw text
color_board_back = res.getColor (R.color.color_board_back); 
color_inner_back = res.getColor (R.color.color_inner_back); 
color_keys_lettr = res.getColor (R.color.color_keys_lettr); 
color_keys_cntrl = res.getColor (R.color.color_keys_cntrl); 
color_keys_funcs = res.getColor (R.color.color_keys_funcs); 
color_keys_digit = res.getColor (R.color.color_keys_digit); 
color_labl_texts = res.getColor (R.color.color_labl_texts); 
color_labl_cntrl = res.getColor (R.color.white_labl_cntrl); 
color_labl_text2 = res.getColor (R.color.color_labl_text2); 
color_caps_green = res.getColor (R.color.color_caps_green); 
color_autow_text = res.getColor (R.color.color_autow_text); 
color_autow_auto = res.getColor (R.color.color_autow_auto); 
color_autow_user = res.getColor (R.color.color_autow_user); 
color_autow_hard = res.getColor (R.color.color_autow_hard); 
color_auto_clear = res.getColor (R.color.color_auto_clear); 
drop_word_2 = R.drawable.drop_word_2;
logo_horz_2 = R.drawable.logo_horz_2;
logo_vert_2 = R.drawable.logo_vert_2;
sdcard_no_2 = R.drawable.sdcard_no_2;
sdcard_er_2 = R.drawable.sdcard_er_2;    
sdcard_ok_2 = R.drawable.sdcard_ok_2;    
break;
            case 1:
// Palette 1: white_ colours with the light text styles, light paddings and light drawables.
keysLabel1_textStyle  = res.getString (R.string.light_keysLabel1_textStyle); 
keysLabel2_textStyle  = res.getString (R.string.light_keysLabel2_textStyle); 
keysBkGnd_padHorz     =(int)(res.getInteger(R.integer.light_keysBackGnd_padHorz)*scale_LETTRS); 
keysBkGnd_padVert     =(int)(res.getInteger(R.integer.light_keysBackGnd_padVert)*scale_LETTRS); 
keysBkGnd_ronudRd     =(int)(res.getInteger(R.integer.light_keysBackGnd_ronudRd)*scale_LETTRS); 
color_prevw_back = res.getColor (R.color.white_prevw_back); //fill
color_prevw_text = res.getColor (R.color.white_prevw_text); //draw text
color_board_back = res.getColor (R.color.white_board_back); 
color_inner_back = res.getColor (R.color.white_inner_back); 
color_keys_lettr = res.getColor (R.color.white_keys_lettr); 
color_keys_cntrl = res.getColor (R.color.white_keys_cntrl); 
color_keys_funcs = res.getColor (R.color.white_keys_funcs); 
color_keys_digit = res.getColor (R.color.white_keys_digit); 
color_labl_texts = res.getColor (R.color.white_labl_texts); 
color_labl_cntrl = res.getColor (R.color.white_labl_cntrl); 
color_labl_text2 = res.getColor (R.color.white_labl_text2); 
color_caps_green = res.getColor (R.color.white_caps_green); 
color_autow_text = res.getColor (R.color.white_autow_text); 
color_autow_auto = res.getColor (R.color.white_autow_auto); 
color_autow_user = res.getColor (R.color.white_autow_user); 
color_autow_hard = res.getColor (R.color.white_autow_hard); 
color_auto_clear = res.getColor (R.color.white_auto_clear); 
drop_word_2 = R.drawable.light_drop_word_2;
logo_horz_2 = !isVerS30?R.drawable.light_logo_horz:R.drawable.light_logo_horz_2;
logo_vert_2 = !isVerS30?R.drawable.light_logo_vert:R.drawable.light_logo_vert_2;
sdcard_no_2 = !isVerS30?R.drawable.light_sdcard_no:R.drawable.light_sdcard_no_2;
sdcard_er_2 = !isVerS30?R.drawable.light_sdcard_er:R.drawable.light_sdcard_er_2;    
sdcard_ok_2 = !isVerS30?R.drawable.light_sdcard_ok:R.drawable.light_sdcard_ok_2;    
break;
            case 2:
// Palette 2: light_ colours with the same light styles, paddings and drawables as palette 1.
keysLabel1_textStyle  = res.getString (R.string.light_keysLabel1_textStyle); 
keysLabel2_textStyle  = res.getString (R.string.light_keysLabel2_textStyle); 
keysBkGnd_padHorz     =(int)(res.getInteger(R.integer.light_keysBackGnd_padHorz)*scale_LETTRS); 
keysBkGnd_padVert     =(int)(res.getInteger(R.integer.light_keysBackGnd_padVert)*scale_LETTRS); 
keysBkGnd_ronudRd     =(int)(res.getInteger(R.integer.light_keysBackGnd_ronudRd)*scale_LETTRS); 
color_prevw_back = res.getColor (R.color.light_prevw_back); //fill
color_prevw_text = res.getColor (R.color.light_prevw_text); //draw text
color_board_back = res.getColor (R.color.light_board_back); 
color_inner_back = res.getColor (R.color.light_inner_back); 
color_keys_lettr = res.getColor (R.color.light_keys_lettr); 
color_keys_cntrl = res.getColor (R.color.light_keys_cntrl); 
color_keys_funcs = res.getColor (R.color.light_keys_funcs); 
color_keys_digit = res.getColor (R.color.light_keys_digit); 
color_labl_texts = res.getColor (R.color.light_labl_texts); 
color_labl_cntrl = res.getColor (R.color.light_labl_cntrl); 
color_labl_text2 = res.getColor (R.color.light_labl_text2); 
color_caps_green = res.getColor (R.color.light_caps_green); 
color_autow_text = res.getColor (R.color.light_autow_text); 
color_autow_auto = res.getColor (R.color.light_autow_auto); 
color_autow_user = res.getColor (R.color.light_autow_user); 
color_autow_hard = res.getColor (R.color.light_autow_hard); 
color_auto_clear = res.getColor (R.color.light_auto_clear); 
drop_word_2 = R.drawable.light_drop_word_2;
logo_horz_2 = !isVerS30?R.drawable.light_logo_horz:R.drawable.light_logo_horz_2;
logo_vert_2 = !isVerS30?R.drawable.light_logo_vert:R.drawable.light_logo_vert_2;
sdcard_no_2 = !isVerS30?R.drawable.light_sdcard_no:R.drawable.light_sdcard_no_2;
sdcard_er_2 = !isVerS30?R.drawable.light_sdcard_er:R.drawable.light_sdcard_er_2;    
sdcard_ok_2 = !isVerS30?R.drawable.light_sdcard_ok:R.drawable.light_sdcard_ok_2;    
break;
            case 3:
// Palette 3: cloud_ colours, otherwise the light settings.
keysLabel1_textStyle  = res.getString (R.string.light_keysLabel1_textStyle); 
keysLabel2_textStyle  = res.getString (R.string.light_keysLabel2_textStyle); 
keysBkGnd_padHorz     =(int)(res.getInteger(R.integer.light_keysBackGnd_padHorz)*scale_LETTRS); 
keysBkGnd_padVert     =(int)(res.getInteger(R.integer.light_keysBackGnd_padVert)*scale_LETTRS); 
keysBkGnd_ronudRd     =(int)(res.getInteger(R.integer.light_keysBackGnd_ronudRd)*scale_LETTRS); 
color_prevw_back = res.getColor (R.color.cloud_prevw_back); //fill
color_prevw_text = res.getColor (R.color.cloud_prevw_text); //draw text
color_board_back = res.getColor (R.color.cloud_board_back); 
color_inner_back = res.getColor (R.color.cloud_inner_back); 
color_keys_lettr = res.getColor (R.color.cloud_keys_lettr); 
color_keys_cntrl = res.getColor (R.color.cloud_keys_cntrl); 
color_keys_funcs = res.getColor (R.color.cloud_keys_funcs); 
color_keys_digit = res.getColor (R.color.cloud_keys_digit); 
color_labl_texts = res.getColor (R.color.cloud_labl_texts); 
color_labl_cntrl = res.getColor (R.color.cloud_labl_cntrl); 
color_labl_text2 = res.getColor (R.color.cloud_labl_text2); 
color_caps_green = res.getColor (R.color.cloud_caps_green); 
color_autow_text = res.getColor (R.color.cloud_autow_text); 
color_autow_auto = res.getColor (R.color.cloud_autow_auto); 
color_autow_user = res.getColor (R.color.cloud_autow_user); 
color_autow_hard = res.getColor (R.color.cloud_autow_hard); 
color_auto_clear = res.getColor (R.color.cloud_auto_clear); 
drop_word_2 = R.drawable.light_drop_word_2;
logo_horz_2 = !isVerS30?R.drawable.light_logo_horz:R.drawable.light_logo_horz_2;
logo_vert_2 = !isVerS30?R.drawable.light_logo_vert:R.drawable.light_logo_vert_2;
sdcard_no_2 = !isVerS30?R.drawable.light_sdcard_no:R.drawable.light_sdcard_no_2;
sdcard_er_2 = !isVerS30?R.drawable.light_sdcard_er:R.drawable.light_sdcard_er_2;    
sdcard_ok_2 = !isVerS30?R.drawable.light_sdcard_ok:R.drawable.light_sdcard_ok_2;    
break;
            case 4:
// Palette 4: silvr_ colours with light styles, but the night drop-word drawable alongside light
// logos and sdcard icons.
keysLabel1_textStyle  = res.getString (R.string.light_keysLabel1_textStyle); 
keysLabel2_textStyle  = res.getString (R.string.light_keysLabel2_textStyle); 
keysBkGnd_padHorz     =(int)(res.getInteger(R.integer.light_keysBackGnd_padHorz)*scale_LETTRS); 
keysBkGnd_padVert     =(int)(res.getInteger(R.integer.light_keysBackGnd_padVert)*scale_LETTRS); 
keysBkGnd_ronudRd     =(int)(res.getInteger(R.integer.light_keysBackGnd_ronudRd)*scale_LETTRS); 
color_prevw_back = res.getColor (R.color.silvr_prevw_back); //fill
color_prevw_text = res.getColor (R.color.silvr_prevw_text); //draw text
color_board_back = res.getColor (R.color.silvr_board_back); 
color_inner_back = res.getColor (R.color.silvr_inner_back); 
color_keys_lettr = res.getColor (R.color.silvr_keys_lettr); 
color_keys_cntrl = res.getColor (R.color.silvr_keys_cntrl); 
color_keys_funcs = res.getColor (R.color.silvr_keys_funcs); 
color_keys_digit = res.getColor (R.color.silvr_keys_digit); 
color_labl_texts = res.getColor (R.color.silvr_labl_texts); 
color_labl_cntrl = res.getColor (R.color.silvr_labl_cntrl); 
color_labl_text2 = res.getColor (R.color.silvr_labl_text2); 
color_caps_green = res.getColor (R.color.silvr_caps_green); 
color_autow_text = res.getColor (R.color.silvr_autow_text); 
color_autow_auto = res.getColor (R.color.silvr_autow_auto); 
color_autow_user = res.getColor (R.color.silvr_autow_user); 
color_autow_hard = res.getColor (R.color.silvr_autow_hard); 
color_auto_clear = res.getColor (R.color.silvr_auto_clear); 
drop_word_2 = R.drawable.night_drop_word_2;
logo_horz_2 = !isVerS30?R.drawable.light_logo_horz:R.drawable.light_logo_horz_2;
logo_vert_2 = !isVerS30?R.drawable.light_logo_vert:R.drawable.light_logo_vert_2;
sdcard_no_2 = !isVerS30?R.drawable.light_sdcard_no:R.drawable.light_sdcard_no_2;
sdcard_er_2 = !isVerS30?R.drawable.light_sdcard_er:R.drawable.light_sdcard_er_2;    
sdcard_ok_2 = !isVerS30?R.drawable.light_sdcard_ok:R.drawable.light_sdcard_ok_2;    
break;
            case 5:
// Palette 5: green_ colours with the night text styles but light paddings and light drawables.
keysLabel1_textStyle  = res.getString (R.string.night_keysLabel1_textStyle); 
keysLabel2_textStyle  = res.getString (R.string.night_keysLabel2_textStyle); 
keysBkGnd_padHorz     =(int)(res.getInteger(R.integer.light_keysBackGnd_padHorz)*scale_LETTRS); 
keysBkGnd_padVert     =(int)(res.getInteger(R.integer.light_keysBackGnd_padVert)*scale_LETTRS); 
keysBkGnd_ronudRd     =(int)(res.getInteger(R.integer.light_keysBackGnd_ronudRd)*scale_LETTRS); 
color_prevw_back = res.getColor (R.color.green_prevw_back); //fill
color_prevw_text = res.getColor (R.color.green_prevw_text); //draw text
color_board_back = res.getColor (R.color.green_board_back); 
color_inner_back = res.getColor (R.color.green_inner_back); 
color_keys_lettr = res.getColor (R.color.green_keys_lettr); 
color_keys_cntrl = res.getColor (R.color.green_keys_cntrl); 
color_keys_funcs = res.getColor (R.color.green_keys_funcs); 
color_keys_digit = res.getColor (R.color.green_keys_digit); 
color_labl_texts = res.getColor (R.color.green_labl_texts); 
color_labl_cntrl = res.getColor (R.color.green_labl_cntrl); 
color_labl_text2 = res.getColor (R.color.green_labl_text2); 
color_caps_green = res.getColor (R.color.green_caps_green); 
color_autow_text = res.getColor (R.color.green_autow_text); 
color_autow_auto = res.getColor (R.color.green_autow_auto); 
color_autow_user = res.getColor (R.color.green_autow_user); 
color_autow_hard = res.getColor (R.color.green_autow_hard); 
color_auto_clear = res.getColor (R.color.green_auto_clear); 
drop_word_2 = R.drawable.light_drop_word_2;
logo_horz_2 = !isVerS30?R.drawable.light_logo_horz:R.drawable.light_logo_horz_2;
logo_vert_2 = !isVerS30?R.drawable.light_logo_vert:R.drawable.light_logo_vert_2;
sdcard_no_2 = !isVerS30?R.drawable.light_sdcard_no:R.drawable.light_sdcard_no_2;
sdcard_er_2 = !isVerS30?R.drawable.light_sdcard_er:R.drawable.light_sdcard_er_2;    
sdcard_ok_2 = !isVerS30?R.drawable.light_sdcard_ok:R.drawable.light_sdcard_ok_2;    
break;
            case 6:
// Palette 6: smoke_ colours with light text styles but all night drawables.
keysLabel1_textStyle  = res.getString (R.string.light_keysLabel1_textStyle); 
keysLabel2_textStyle  = res.getString (R.string.light_keysLabel2_textStyle); 
keysBkGnd_padHorz     =(int)(res.getInteger(R.integer.light_keysBackGnd_padHorz)*scale_LETTRS); 
keysBkGnd_padVert     =(int)(res.getInteger(R.integer.light_keysBackGnd_padVert)*scale_LETTRS); 
keysBkGnd_ronudRd     =(int)(res.getInteger(R.integer.light_keysBackGnd_ronudRd)*scale_LETTRS); 
color_prevw_back = res.getColor (R.color.smoke_prevw_back); //fill
color_prevw_text = res.getColor (R.color.smoke_prevw_text); //draw text
color_board_back = res.getColor (R.color.smoke_board_back); 
color_inner_back = res.getColor (R.color.smoke_inner_back); 
color_keys_lettr = res.getColor (R.color.smoke_keys_lettr); 
color_keys_cntrl = res.getColor (R.color.smoke_keys_cntrl); 
color_keys_funcs = res.getColor (R.color.smoke_keys_funcs); 
color_keys_digit = res.getColor (R.color.smoke_keys_digit); 
color_labl_texts = res.getColor (R.color.smoke_labl_texts); 
color_labl_cntrl = res.getColor (R.color.smoke_labl_cntrl); 
color_labl_text2 = res.getColor (R.color.smoke_labl_text2); 
color_caps_green = res.getColor (R.color.smoke_caps_green); 
color_autow_text = res.getColor (R.color.smoke_autow_text); 
color_autow_auto = res.getColor (R.color.smoke_autow_auto); 
color_autow_user = res.getColor (R.color.smoke_autow_user); 
color_autow_hard = res.getColor (R.color.smoke_autow_hard); 
color_auto_clear = res.getColor (R.color.smoke_auto_clear); 
drop_word_2 = R.drawable.night_drop_word_2;
logo_horz_2= !isVerS30?R.drawable.night_logo_horz  :R.drawable.night_logo_horz_2 ;
logo_vert_2= !isVerS30?R.drawable.night_logo_vert  :R.drawable.night_logo_vert_2 ;
sdcard_no_2= !isVerS30?R.drawable.night_sdcard_no  :R.drawable.night_sdcard_no_2 ;
sdcard_er_2= !isVerS30?R.drawable.night_sdcard_er  :R.drawable.night_sdcard_er_2 ;    
sdcard_ok_2= !isVerS30?R.drawable.night_sdcard_ok  :R.drawable.night_sdcard_ok_2 ;    
break;
            case 7:
// Palette 7: dgold_ colours, light text styles and night drawables.
keysLabel1_textStyle  = res.getString (R.string.light_keysLabel1_textStyle); 
keysLabel2_textStyle  = res.getString (R.string.light_keysLabel2_textStyle); 
keysBkGnd_padHorz     =(int)(res.getInteger(R.integer.light_keysBackGnd_padHorz)*scale_LETTRS); 
keysBkGnd_padVert     =(int)(res.getInteger(R.integer.light_keysBackGnd_padVert)*scale_LETTRS); 
keysBkGnd_ronudRd     =(int)(res.getInteger(R.integer.light_keysBackGnd_ronudRd)*scale_LETTRS); 
color_prevw_back = res.getColor (R.color.dgold_prevw_back); //fill
color_prevw_text = res.getColor (R.color.dgold_prevw_text); //draw text
color_board_back = res.getColor (R.color.dgold_board_back); 
color_inner_back = res.getColor (R.color.dgold_inner_back); 
color_keys_lettr = res.getColor (R.color.dgold_keys_lettr); 
color_keys_cntrl = res.getColor (R.color.dgold_keys_cntrl); 
color_keys_funcs = res.getColor (R.color.dgold_keys_funcs); 
color_keys_digit = res.getColor (R.color.dgold_keys_digit); 
color_labl_texts = res.getColor (R.color.dgold_labl_texts); 
color_labl_cntrl = res.getColor (R.color.dgold_labl_cntrl); 
color_labl_text2 = res.getColor (R.color.dgold_labl_text2); 
color_caps_green = res.getColor (R.color.dgold_caps_green); 
color_autow_text = res.getColor (R.color.dgold_autow_text); 
color_autow_auto = res.getColor (R.color.dgold_autow_auto); 
color_autow_user = res.getColor (R.color.dgold_autow_user); 
color_autow_hard = res.getColor (R.color.dgold_autow_hard); 
color_auto_clear = res.getColor (R.color.dgold_auto_clear); 
drop_word_2 = R.drawable.night_drop_word_2;
logo_horz_2 = !isVerS30?R.drawable.night_logo_horz  :R.drawable.night_logo_horz_2 ;
logo_vert_2 = !isVerS30?R.drawable.night_logo_vert  :R.drawable.night_logo_vert_2 ;
sdcard_no_2 = !isVerS30?R.drawable.night_sdcard_no  :R.drawable.night_sdcard_no_2 ;
sdcard_er_2 = !isVerS30?R.drawable.night_sdcard_er  :R.drawable.night_sdcard_er_2 ;    
sdcard_ok_2 = !isVerS30?R.drawable.night_sdcard_ok  :R.drawable.night_sdcard_ok_2 ;    
break;
            case 8:
// Palette 8: night_ colours, night text styles and night drawables; the paddings still come from
// the light_ resources, as in every custom palette.
keysLabel1_textStyle  = res.getString (R.string.night_keysLabel1_textStyle); 
keysLabel2_textStyle  = res.getString (R.string.night_keysLabel2_textStyle); 
keysBkGnd_padHorz     =(int)(res.getInteger(R.integer.light_keysBackGnd_padHorz)*scale_LETTRS); 
keysBkGnd_padVert     =(int)(res.getInteger(R.integer.light_keysBackGnd_padVert)*scale_LETTRS); 
keysBkGnd_ronudRd     =(int)(res.getInteger(R.integer.light_keysBackGnd_ronudRd)*scale_LETTRS); 
color_prevw_back = res.getColor (R.color.night_prevw_back); //fill
color_prevw_text = res.getColor (R.color.night_prevw_text); //draw text
color_board_back = res.getColor (R.color.night_board_back); 
color_inner_back = res.getColor (R.color.night_inner_back); 
color_keys_lettr = res.getColor (R.color.night_keys_lettr); 
color_keys_cntrl = res.getColor (R.color.night_keys_cntrl); 
color_keys_funcs = res.getColor (R.color.night_keys_funcs); 
color_keys_digit = res.getColor (R.color.night_keys_digit); 
color_labl_texts = res.getColor (R.color.night_labl_texts); 
color_labl_cntrl = res.getColor (R.color.night_labl_cntrl); 
color_labl_text2 = res.getColor (R.color.night_labl_text2); 
color_caps_green = res.getColor (R.color.night_caps_green); 
color_autow_text = res.getColor (R.color.night_autow_text); 
color_autow_auto = res.getColor (R.color.night_autow_auto); 
color_autow_user = res.getColor (R.color.night_autow_user); 
color_autow_hard = res.getColor (R.color.night_autow_hard); 
color_auto_clear = res.getColor (R.color.night_auto_clear); 
drop_word_2 = R.drawable.night_drop_word_2;
logo_horz_2 = !isVerS30?R.drawable.night_logo_horz  :R.drawable.night_logo_horz_2 ;
logo_vert_2 = !isVerS30?R.drawable.night_logo_vert  :R.drawable.night_logo_vert_2 ;
sdcard_no_2 = !isVerS30?R.drawable.night_sdcard_no  :R.drawable.night_sdcard_no_2 ;
sdcard_er_2 = !isVerS30?R.drawable.night_sdcard_er  :R.drawable.night_sdcard_er_2 ;    
sdcard_ok_2 = !isVerS30?R.drawable.night_sdcard_ok  :R.drawable.night_sdcard_ok_2 ;    
break;
            case 9:
// Palette 9: black_ colours with the night text styles and night drawables.
keysLabel1_textStyle  = res.getString (R.string.night_keysLabel1_textStyle); 
keysLabel2_textStyle  = res.getString (R.string.night_keysLabel2_textStyle); 
keysBkGnd_padHorz     =(int)(res.getInteger(R.integer.light_keysBackGnd_padHorz)*scale_LETTRS); 
keysBkGnd_padVert     =(int)(res.getInteger(R.integer.light_keysBackGnd_padVert)*scale_LETTRS); 
keysBkGnd_ronudRd     =(int)(res.getInteger(R.integer.light_keysBackGnd_ronudRd)*scale_LETTRS); 
color_prevw_back = res.getColor (R.color.black_prevw_back); //fill
color_prevw_text = res.getColor (R.color.black_prevw_text); //draw text
color_board_back = res.getColor (R.color.black_board_back); 
color_inner_back = res.getColor (R.color.black_inner_back); 
color_keys_lettr = res.getColor (R.color.black_keys_lettr); 
color_keys_cntrl = res.getColor (R.color.black_keys_cntrl); 
color_keys_funcs = res.getColor (R.color.black_keys_funcs); 
color_keys_digit = res.getColor (R.color.black_keys_digit); 
color_labl_texts = res.getColor (R.color.black_labl_texts); 
color_labl_cntrl = res.getColor (R.color.black_labl_cntrl); 
color_labl_text2 = res.getColor (R.color.black_labl_text2); 
color_caps_green = res.getColor (R.color.black_caps_green); 
color_autow_text = res.getColor (R.color.black_autow_text); 
color_autow_auto = res.getColor (R.color.black_autow_auto); 
color_autow_user = res.getColor (R.color.black_autow_user); 
color_autow_hard = res.getColor (R.color.black_autow_hard); 
color_auto_clear = res.getColor (R.color.black_auto_clear); 
drop_word_2 = R.drawable.night_drop_word_2;
logo_horz_2 = !isVerS30?R.drawable.night_logo_horz  :R.drawable.night_logo_horz_2 ;
logo_vert_2 = !isVerS30?R.drawable.night_logo_vert  :R.drawable.night_logo_vert_2 ;
sdcard_no_2 = !isVerS30?R.drawable.night_sdcard_no  :R.drawable.night_sdcard_no_2 ;
sdcard_er_2 = !isVerS30?R.drawable.night_sdcard_er  :R.drawable.night_sdcard_er_2 ;    
sdcard_ok_2 = !isVerS30?R.drawable.night_sdcard_ok  :R.drawable.night_sdcard_ok_2 ;    
break;
                          }//switch        
} else { //if (useCustomSchemes)    
// Schemes on but custom off: built-in palette, identical to the default custom branch.
keysLabel1_textStyle  = res.getString (R.string.keysLabel1_textStyle); 
keysLabel2_textStyle  = res.getString (R.string.keysLabel2_textStyle); 
keysBkGnd_padHorz     =(int)(res.getInteger(R.integer.keysBackGnd_padHorz)*scale_LETTRS); 
keysBkGnd_padVert     =(int)(res.getInteger(R.integer.keysBackGnd_padVert)*scale_LETTRS); 
keysBkGnd_ronudRd     =(int)(res.getInteger(R.integer.keysBackGnd_ronudRd)*scale_LETTRS); 
color_prevw_back = res.getColor (R.color.color_prevw_back); //fill
color_prevw_text = res.getColor (R.color.color_prevw_text); //draw text
color_board_back = res.getColor (R.color.color_board_back); 
color_inner_back = res.getColor (R.color.color_inner_back); 
color_keys_lettr = res.getColor (R.color.color_keys_lettr); 
color_keys_cntrl = res.getColor (R.color.color_keys_cntrl); 
color_keys_funcs = res.getColor (R.color.color_keys_funcs); 
color_keys_digit = res.getColor (R.color.color_keys_digit); 
color_labl_texts = res.getColor (R.color.color_labl_texts); 
color_labl_cntrl = res.getColor (R.color.white_labl_cntrl); 
color_labl_text2 = res.getColor (R.color.color_labl_text2); 
color_caps_green = res.getColor (R.color.color_caps_green); 
color_autow_text = res.getColor (R.color.color_autow_text); 
color_autow_auto = res.getColor (R.color.color_autow_auto); 
color_autow_user = res.getColor (R.color.color_autow_user); 
color_autow_hard = res.getColor (R.color.color_autow_hard); 
color_auto_clear = res.getColor (R.color.color_auto_clear); 
drop_word_2 = R.drawable.drop_word_2;
logo_horz_2 = R.drawable.logo_horz_2;
logo_vert_2 = R.drawable.logo_vert_2;
sdcard_no_2 = R.drawable.sdcard_no_2;
sdcard_er_2 = R.drawable.sdcard_er_2;    
sdcard_ok_2 = R.drawable.sdcard_ok_2;    
}//if (useCustomSchemes)    
} else { //if (!useColorSchemes)    
// Schemes off: onDraw then lets KeyboardView draw and only needs these styles and paddings plus
// color_white and color_keys_lettr for its overlay.
keysLabel1_textStyle  = res.getString (R.string.night_keysLabel1_textStyle); 
keysLabel2_textStyle  = res.getString (R.string.night_keysLabel2_textStyle); 
keysBkGnd_padHorz     =(int)(res.getInteger(R.integer.night_keysBackGnd_padHorz)*scale_LETTRS); 
keysBkGnd_padVert     =(int)(res.getInteger(R.integer.night_keysBackGnd_padVert)*scale_LETTRS); 
keysBkGnd_ronudRd     =(int)(res.getInteger(R.integer.night_keysBackGnd_ronudRd)*scale_LETTRS); 
}//if (useColorSchemes)    
}

/**
 * Precondition for drawing: onDraw calls equals on the label style strings, which stay null until
 * this runs, so onDraw would throw before the first call.
 */
public void set_mPref(MyPrefData mPref) {
    CustomKeyboardView.mPref = mPref;
    readColorSchemeParams();
}
public MyPrefData get_mPref() {
    return mPref;
}
/**
 * The database handle is passed to MyPrefData.SavePrefs when onDraw saves the scales, so it should
 * be set before the first draw.
 */
public void set_myDB(SQLiteDatabase myDB) {
    this.myDB = myDB;
}
@Override
public void setKeyboard(Keyboard keyboard) {
    super.setKeyboard(keyboard);
}
/**
 * Renders one frame in one of two modes chosen by useColorSchemes, then saves scale factors when
 * scale_flag is set. The save step runs in both modes.
 */
@Override
public void onDraw(Canvas canvas) {
 if (!useColorSchemes) {
	// The superclass paints the standard keys first; the transparent ARGB_4444 bitmap drawn after
	// it adds only the overlay marks on top.
	super.onDraw(canvas);
	// Math.max(1, …) keeps the bitmap at least 1×1 because Bitmap.createBitmap rejects a zero
	// size, which can happen before layout.
	mBuffer=Bitmap.createBitmap(
			 Math.max(1, getWidth() )
	        ,Math.max(1, getHeight()) 
	        , Bitmap.Config.ARGB_4444);                        
	mCanvas = new Canvas(mBuffer);	
	mKeyboard = getKeyboard();
	// With no keyboard attached the frame keeps only what the superclass drew.
	if (mKeyboard==null) return;

	mPaintLabel2 = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
	mPaintLabel2.setColor(color_white);
	mPaintLabel2.setTypeface(keysLabel2_textStyle.equals("b")
		?Typeface.DEFAULT_BOLD:Typeface.DEFAULT);
	mPaintLabel2.setTextSize(keysLabel2_textSize);
	
	mPaintShape = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
	mPaintShape.setColor(color_keys_lettr);
	mPaintShape.setStrokeWidth(4);
	// Each key is translated into its own coordinates and translated back at the end of the loop
	// body; those two calls must stay paired or later keys shift.
	List<Key> keys = mKeyboard.getKeys();
	
for(Key key:keys){
 int keyWidth =key.width;
 int keyHeight=key.height;
   mCanvas.translate(key.x,key.y);
 code=key.codes[0];
 if (key!=null 
  && key.codes != null 
  && key.codes.length>0 
  && key.codes[0] == Keyboard.KEYCODE_SHIFT) { //on Shift	
	 // States 3 and 4 get a lower line; state 4 also gets an upper line. Positions are integer
	 // fractions of the key: for a key 120 high, 120·25/40 = 75 and 120·18/40 = 54 before the
	 // padding and shift offsets.
	 if((iCaps==3)||(iCaps==4)) {
//Two short lines.
mCanvas.drawLine(
keyWidth*18/40-keysBkGnd_padHorz-keysLabel2_shiftLeft-keysBkGnd_padHorz, 			
 keyHeight*25/40	    +keysBkGnd_padVert+keysLabel2_shiftDown,
	keyWidth*27/40-keysBkGnd_padHorz-keysLabel2_shiftLeft+keysBkGnd_padHorz,
 keyHeight*25/40	    +keysBkGnd_padVert+keysLabel2_shiftDown,mPaintShape);
	 }
	 if(iCaps==4) {
mCanvas.drawLine(
keyWidth*20/40-keysBkGnd_padHorz-keysLabel2_shiftLeft-keysBkGnd_padHorz,
	keyHeight*18/40		+keysBkGnd_padVert+keysLabel2_shiftDown,
	keyWidth*25/40-keysBkGnd_padHorz-keysLabel2_shiftLeft+keysBkGnd_padHorz,
	keyHeight*18/40		+keysBkGnd_padVert+keysLabel2_shiftDown,mPaintShape);    
	 }
 }
 if (key.label != null||code==Keyboard.KEYCODE_SHIFT||code==Keyboard.KEYCODE_DONE||code==Keyboard.KEYCODE_DELETE||code==-55 ) {
   String label =(key.label != null) 
          ? key.label.toString() 	
          : "";
String label2 = getLabel2(code,label,mLayout);	
   if (label2!="") {
       // The hint is right-aligned: it ends padHorz + shiftLeft pixels from the key's right edge.
       // Example: width 160, pad 4, text width 20, shiftLeft 6 gives x = 130; the baseline is
       // textSize + padVert + shiftDown from the top.
       int x_pos=keysBkGnd_padHorz;
       int y_pos=keysLabel2_textSize+keysBkGnd_padVert+keysLabel2_shiftDown;
       keysLabel2_Width=mPaintLabel2.measureText(label2);
   mCanvas.drawText(label2, 
         key.width-x_pos-keysLabel2_Width-keysLabel2_shiftLeft,
                  y_pos, mPaintLabel2);
     }//if (label2!="")
   }//if (key.label != null||code==Keyboard.KEYCODE_SHIFT||code==Keyboard.KEYCODE_DELETE||code==-55||code==Keyboard.KEYCODE_DONE)

   mCanvas.translate(-key.x, -key.y);
}//for, labels2 text
	// Draws the overlay bitmap over the superclass's keys at the view origin.
	canvas.drawBitmap(mBuffer,0,0,null);
 } else {//if (!useColorSchemes)    
// Colour-scheme mode paints in three passes over the same key list: backgrounds and caps LEDs,
// then icons, then text labels.
mKeyboard = getKeyboard();
if (mKeyboard==null) return;
    // The inner background colour is applied to the view on every draw, so a palette change takes
    // effect on the next frame.
    setBackgroundColor(color_inner_back); 
mBuffer=Bitmap.createBitmap(Math.max(1,getWidth()),
               Math.max(1,getHeight()), 
               Bitmap.Config.ARGB_4444);                        
mCanvas = new Canvas(mBuffer);
List<Key> keys = mKeyboard.getKeys();
mPaintShape = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
mPaintShape.setColor(color_keys_lettr);
mPaintDebug = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
mPaintDebug.setColor(color_debug);
mPaintDebug.setStrokeWidth(4);
for(Key key:keys){
  // Keys 10 pixels wide or narrower are skipped in every pass; each drawn key must have at least
  // one code.
  if(key.width>10) {
 		code = key.codes[0];
	if (code==Keyboard.KEYCODE_SHIFT) {//на Shift?
		// The Shift bounds are stored without keyboard_shiftRight/Down, so they are in the view's
		// own coordinates, not in the shifted drawing coordinates.
		shiftX0=key.x;
		shiftX1=key.x+key.width;
		shiftY0=key.y;
		shiftY1=key.y+key.height;
	}
	// Keys with these codes get no background rectangle; their labels are drawn later without a
	// shape behind them.
	boolean isShort =code==-55||code==-66||code==-77||code==-88||code==Keyboard.KEYCODE_DONE||code==Keyboard.KEYCODE_DELETE;  
	// Space and Shift are marked as digits here only to get the digit background colour.
	boolean isSpace =code==32||code==Keyboard.KEYCODE_SHIFT;
	boolean isLetter=false;
	boolean isDigit=false;
	if (!isShort) {
	    if (isSpace) {
	    // space and Shift get the digit colour
	    isDigit=true;
	    } else if (key.label != null) {
        // Uses the first character after trimming, so any non-null label must contain at least one
        // non-space character or charAt throws.
        char symbl = key.label.toString().trim().charAt(0);
	    // Brackets and braces count as digits for colouring; the single excluded character, which
	    // getLabel2 also maps, falls back to the function colour.
	    isDigit = Character.isDigit(symbl)||symbl=='['||symbl==']'||symbl=='{'||symbl=='}'; 
		isLetter=!isDigit&&Character.isLetter(symbl)&&symbl!='\u5143';
	    }//nonull
	} //!isShort
	     // Priority is digit, then letter, then function: "5" takes the digit colour, "q" the
	     // letter colour, and "," the function colour.
	     if (isDigit) mPaintShape.setColor(color_keys_digit);
		else if (isLetter)mPaintShape.setColor(color_keys_lettr);
		else mPaintShape.setColor(color_keys_funcs);
		// The rectangle is inset by the padding and then widened by the display margins. Example:
		// key x 100, width 160, pad 4, margin 5.4, no shift: left = 100+4−5.4+1 = 99.6 and right =
		// 100+160−4+5.4 = 261.4.
		if (!isShort) mCanvas.drawRoundRect(
			keyboard_shiftRight+key.x+keysBkGnd_padHorz	     -displayWidth_pct+1,
			keyboard_shiftDown+key.y+keysBkGnd_padVert	     -displayHeight_pct+1,
			keyboard_shiftRight+key.x+key.width-keysBkGnd_padHorz+displayWidth_pct,
	 		keyboard_shiftDown+key.y+key.height-keysBkGnd_padVert+displayHeight_pct, 
			   keysBkGnd_ronudRd, keysBkGnd_ronudRd, mPaintShape );

	     // Caps LED: states 3 and 4 get a circle in the caps colour; state 3 also gets a second
	     // circle at the same centre in the letter colour with the second radius, drawn over the
	     // first.
	     if (code==Keyboard.KEYCODE_SHIFT){//Shift
		     if ((iCaps==3)
		     ||  (iCaps==4))
		     { //зеленая лампочка на caps_1 caps
		      mPaintShape.setColor(color_caps_green);
		      mCanvas.drawCircle(
		   keyboard_shiftRight+key.x+keys_CapsLed_shftRgt,
		   keyboard_shiftDown+ key.y+keys_CapsLed_shftDwn,
		   		    keys_Caps1Led_radius, mPaintShape);
		       }//if (iCaps==3||iCaps==4)
		     if (iCaps==3){ //черная лампочка на caps_1
			      mPaintShape.setColor(color_keys_lettr);
			      mCanvas.drawCircle(
			 keyboard_shiftRight+ key.x+keys_CapsLed_shftRgt,
			 keyboard_shiftDown + key.y+keys_CapsLed_shftDwn,
			 		keys_Caps2Led_radius, mPaintShape);
			         }//if (iCaps==3)
		         }//if (code==Keyboard.KEYCODE_SHIFT)
}}//keys bkgrnd & caps-Led
// Icon pass: the icon is centred in the key plus the keyboard offsets. Example: a 48×48 icon in a
// 160×120 key gets left 56 and top 36.
for(Key key:keys){
	if(key.width>10) {  
		mCanvas.translate(key.x, key.y);
 		code = key.codes[0];
    if (code==Keyboard.KEYCODE_DELETE||code==-55||code==Keyboard.KEYCODE_DONE||code==Keyboard.KEYCODE_SHIFT) {//drawn as text: delete, Enter, Shift
    } else if (key.icon != null) {
      // setBounds changes the drawable's stored bounds, but only their position moves, so its
      // width and height read here stay the same from frame to frame.
      Rect rectF=key.icon.getBounds();
      key.icon.setBounds(keyboard_shiftRight+((key.width  -rectF.width() )/2),
		         keyboard_shiftDown+((key.height -rectF.height())/2),	
			keyboard_shiftRight+rectF.width() +((key.width  -rectF.width() )/2),
		        	keyboard_shiftDown+rectF.height()+((key.height -rectF.height())/2));
       	      		key.icon.draw(mCanvas); 
    }//Drawables
	mCanvas.translate(-key.x, -key.y);
}}//images
// Paints are rebuilt each frame from the current palette; every label branch below changes size or
// typeface and then resets them, because the same paints serve the following keys.
mPaintLabel = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
mPaintLabel.setColor(color_labl_texts);
mPaintLabel.setTypeface(keysLabel1_textStyle.equals("b")
 ?Typeface.DEFAULT_BOLD:Typeface.DEFAULT);
mPaintLabel.setTextSize(keysLabel1_textSize);

// The descent and height computed here are starting values; each label branch below overwrites
// keysLabel_Height from its measured bounds.
keysLabel_Descent=mPaintLabel.descent();
keysLabel_Height =keysLabel1_textSize-keysLabel_Descent;

mPaintCntrl = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
mPaintCntrl.setColor(color_labl_cntrl);
mPaintCntrl.setTypeface(Typeface.DEFAULT_BOLD);
mPaintCntrl.setTextSize(keysLabel1_textSize);

keysLabel_Descent=mPaintCntrl.descent();
keysLabel_Height =keysLabel1_textSize-keysLabel_Descent;

mPaintLabel2 = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
mPaintLabel2.setColor(color_labl_text2);
mPaintLabel2.setTypeface(keysLabel2_textStyle.equals("b")
	?Typeface.DEFAULT_BOLD:Typeface.DEFAULT);
    
mPaintLabel2.setTextSize(keysLabel2_textSize);

keysLabel2_Descent=mPaintLabel2.descent();
keysLabel2_Height =keysLabel2_textSize-keysLabel2_Descent;

// One Rect is reused for every getTextBounds call in the label pass.
Rect rect = new Rect();
// Here the translate sits outside the width check, so narrow keys are translated and translated
// back too, and the pair stays balanced.
for(Key key:keys) {
	mCanvas.translate(key.x, key.y);
  if(key.width>10) {
  code=key.codes[0];
  float x_pos=0,y_pos=0;
  label2=(iCaps==0?"a."
  :(iCaps==1?"A."
   :(iCaps==2?"aa"
    :(iCaps==3?"Aa"
     :"AA"))));
  // Shift key: states 2 to 4 draw a glyph chosen by the intShiftBtnIcon preference (1, 2 or 3),
  // and any other preference value draws nothing there. States 0 and 1 draw the state text
  // instead.
  if (code==Keyboard.KEYCODE_SHIFT// Shift
  ) {
      int intShiftBtnIcon=mPref.get_intShiftBtnIcon();
      if (iCaps>1) {
//find appropriate label
if      (intShiftBtnIcon==1) {
   mPaintLabel.setTypeface(Typeface.DEFAULT_BOLD);
   // State 2 shows "." under every icon option; states 3 and 4 use the option's two glyphs.
   label=iCaps==4?"\u27F0":(iCaps==3?"\u21D1":".");
   // One-time fit: the glyph is measured at the base size, and a height outside 41–47 scaled
   // pixels sets the factor to 42/height·scale_LETTRS. Example: height 60 with scale 1 gives 0.7,
   // so a base size of 60 becomes 42. A height within range gives 1.
   if ((iCaps==3) 
            &&(scale_SHIFT1_1n<=0)) {
       mPaintLabel.getTextBounds(label, 0, 1, rect);				
       keysLabel_Width=rect.width(); 
       keysLabel_Height=rect.height(); 
       if ((keysLabel_Height<(41*scale_LETTRS))
        ||(keysLabel_Height>(47*scale_LETTRS))
            )
	    scale_SHIFT1_1n=42/keysLabel_Height*scale_LETTRS;
       else scale_SHIFT1_1n=1;
       scale_flag=true;
   } else if ((iCaps==4) &&(scale_SHIFT1_up<=0)) {
       mPaintLabel.getTextBounds(label, 0, 1, rect);				
       keysLabel_Width =rect.width(); 
	   keysLabel_Height=rect.height(); 
	   if ((keysLabel_Height<(41*scale_LETTRS)) 
	   ||(keysLabel_Height>(47*scale_LETTRS))
	           )
	   scale_SHIFT1_up=42/keysLabel_Height*scale_LETTRS;
	   else scale_SHIFT1_up=1;
       scale_flag=true;
     }
   // After scaling, the glyph is re-measured and centred: for a 160×120 key and a 40×42 glyph, x =
   // 60 and the baseline y = (120+42)/2 = 81.
   mPaintLabel.setTextSize((int)(keysLabel1_textSize
   	   *(iCaps==4?scale_SHIFT1_up:scale_SHIFT1_1n)));
   mPaintLabel.getTextBounds(label, 0, 1, rect);
   keysLabel_Width =rect.width(); 
   keysLabel_Height=rect.height(); 
   x_pos=(key.width-keysLabel_Width) /2;
   y_pos=(key.height+keysLabel_Height)/2;
   mCanvas.drawText(label, 
       (keyboard_shiftRight+x_pos+keysLabel1_shiftRight),
       (keyboard_shiftDown +y_pos), mPaintLabel);
   //reset to init_val
   mPaintLabel.setTypeface(
	keysLabel1_textStyle.equals("b")?Typeface.DEFAULT_BOLD:Typeface.DEFAULT);
   // Restores the base size so the next key starts from keysLabel1_textSize.
   mPaintLabel.setTextSize(keysLabel1_textSize);
 } else if (intShiftBtnIcon==2) {
    mPaintLabel.setTypeface(Typeface.DEFAULT_BOLD);
    label=iCaps==4?"\u25B2":(iCaps==3?"\u25B3":".");
	if ((iCaps==3)&&(scale_SHIFT2_1n<=0)) {
	    mPaintLabel.getTextBounds(label, 0, 1, rect);				
	    keysLabel_Width=rect.width(); 
	    keysLabel_Height=rect.height(); 
	    if ((keysLabel_Height<(35*scale_LETTRS)) 
	    ||(keysLabel_Height>(39*scale_LETTRS)))
	       scale_SHIFT2_1n=36/keysLabel_Height*scale_LETTRS;
	    else scale_SHIFT2_1n=1;
	    scale_flag=true;
	} else if ((iCaps==4)&&
          (scale_SHIFT2_up<=0)
          ) 
	   {
	       mPaintLabel.getTextBounds(label, 0, 1, rect);				
	       keysLabel_Width=rect.width(); 
	       keysLabel_Height=rect.height(); 
	       if ((keysLabel_Height<(35*scale_LETTRS)) 
	          ||(keysLabel_Height>(39*scale_LETTRS))) 
	           scale_SHIFT2_up=36/keysLabel_Height*scale_LETTRS;
	        else scale_SHIFT2_up=1; 
	        scale_flag=true;
	      }
	   mPaintLabel.setTextSize((int)(keysLabel1_textSize *
	     (iCaps==4? scale_SHIFT2_up:scale_SHIFT2_1n)));
	   mPaintLabel.getTextBounds(label, 0, 1, rect);
	   keysLabel_Width =rect.width(); 
	   keysLabel_Height=rect.height(); 
	   x_pos=(key.width-keysLabel_Width )/2;
	   y_pos=(key.height+keysLabel_Height)/2;
	   // Option 2 draws its glyph 3 pixels further left than the other options.
	   mCanvas.drawText(label, 
	      keyboard_shiftRight+x_pos+keysLabel1_shiftRight-3,
	      keyboard_shiftDown +y_pos, mPaintLabel);
	   //reset to init_val
	   mPaintLabel.setTypeface(keysLabel1_textStyle.equals("b")
		?Typeface.DEFAULT_BOLD:Typeface.DEFAULT);
	   mPaintLabel.setTextSize(keysLabel1_textSize);
	} else if (intShiftBtnIcon==3) {
	mPaintLabel.setTypeface(Typeface.DEFAULT_BOLD);
	label=iCaps==4?"\u21EA":(iCaps==3?"\u21E7":".");
	if ((iCaps==3)&&(scale_SHIFT3_1n<=0)) {
	   mPaintLabel.getTextBounds(label, 0, 1, rect);				
	   keysLabel_Width =rect.width(); 
	   keysLabel_Height=rect.height(); 
	   if ((keysLabel_Height<(49*scale_LETTRS)) 
	   ||(keysLabel_Height>(53*scale_LETTRS))
	   )  scale_SHIFT3_1n=50/keysLabel_Height*scale_LETTRS;
	   else scale_SHIFT3_1n=1;
	   scale_flag=true;
	 } else if ((iCaps==4)&&
	   (scale_SHIFT3_up<=0)) {
	       mPaintLabel.getTextBounds(label, 0, 1, rect);				
	       keysLabel_Width=rect.width(); 
	       keysLabel_Height=rect.height(); 
	       if ((keysLabel_Height<(49*scale_LETTRS)) 
	           ||(keysLabel_Height>(53*scale_LETTRS))
	          ) 
	          scale_SHIFT3_up=50/keysLabel_Height*scale_LETTRS;
	       else scale_SHIFT3_up=1; 
	       scale_flag=true;
		}
	   mPaintLabel.setTextSize((int)(keysLabel1_textSize*
	    (iCaps==4? scale_SHIFT3_up:scale_SHIFT3_1n)));
	   mPaintLabel.getTextBounds(label, 0, 1, rect);
	   keysLabel_Width =rect.width(); 
	   keysLabel_Height=rect.height(); 
	   x_pos=(key.width-keysLabel_Width )/2;
	   y_pos=(key.height+keysLabel_Height)/2;
	   // Option 3 is centred the same way as option 1, without the extra shift.
	   mCanvas.drawText(label, 
	       keyboard_shiftRight+x_pos+keysLabel1_shiftRight,
	       keyboard_shiftDown +y_pos, mPaintLabel);
	   //reset to init_val
	   mPaintLabel.setTypeface(keysLabel1_textStyle.equals("b")
		?Typeface.DEFAULT_BOLD:Typeface.DEFAULT);
	   mPaintLabel.setTextSize(keysLabel1_textSize);
		}
} else {//iCaps<=1: state text on the Shift key
    if ((iCaps==0)
      &&(scale_SHIFT0_1n<=0)) {
       mPaintLabel.getTextBounds(label2, 0, 1, rect);				
       keysLabel_Width=rect.width(); 
       keysLabel_Height=rect.height(); 
       if ((keysLabel_Height<(20*scale_LETTRS)) 
        ||(keysLabel_Height>(22*scale_LETTRS))
        ) 
	   scale_SHIFT0_1n=21/keysLabel_Height*scale_LETTRS;
       else scale_SHIFT0_1n=1;
	   scale_flag=true;
     }
    if ((iCaps==1)&&(scale_SHIFT0_up<=0)) {
       mPaintLabel.getTextBounds(label2, 0, 1, rect);				
       keysLabel_Width=rect.width(); 
       keysLabel_Height=rect.height(); 
       if ((keysLabel_Height<(23*scale_LETTRS)) 
           ||(keysLabel_Height>(25*scale_LETTRS))
          ) 
       scale_SHIFT0_up=24/keysLabel_Height*scale_LETTRS;
       else scale_SHIFT0_up=1; scale_flag=true;
      }
   mPaintLabel.setTextSize((int)(keysLabel1_textSize*
    (iCaps==1? scale_SHIFT0_up:scale_SHIFT0_1n)));
   // The height comes from the bounds of the first character only; the width is then re-measured
   // over the whole state string with measureText.
   mPaintLabel.getTextBounds(label2, 0, 1, rect);
   keysLabel_Width =rect.width(); 
   keysLabel_Height=rect.height(); 
   keysLabel_Width=mPaintLabel.measureText(label2);
   mPaintLabel.setTypeface(Typeface.DEFAULT_BOLD);
   // The state text is centred at 54% of the key width rather than 50%. Example: width 160 with
   // text 40 wide gives x = 86.4 − 20 = 66.4, before the offsets.
   mCanvas.drawText(label2,
      keyboard_shiftRight+(key.width*0.54f-keysLabel_Width/2)+keysLabel1_shiftRight,
      keyboard_shiftDown +(key.height+keysLabel_Height)/2,
      mPaintLabel);
   mPaintLabel.setTypeface(keysLabel1_textStyle.equals("b")
	?Typeface.DEFAULT_BOLD:Typeface.DEFAULT);
   }
} else if (code==32) { //space
 // Space: its own label is drawn bold at caption size, centred horizontally; the space key must
 // have a non-null label.
 mPaintLabel.setTypeface(Typeface.DEFAULT_BOLD);
 label =key.label.toString();
 label2=getLabel2(code,label,mLayout);
 //set caption up-mid
 mPaintLabel.setTextSize(keys_Captn_text_Size);
 mPaintLabel.setTypeface(Typeface.DEFAULT_BOLD);
 keysLabel_Width=mPaintLabel.measureText(label);
 x_pos=(key.width-keysLabel_Width)/2+keysLabel1_shiftRight;
 // Baseline at 55% of key height plus hint size. Example: height 120 and hint size 24 give
 // (120+24)·0.55 = 79.2.
 y_pos=(key.height+keysLabel2_textSize)*0.55f;
 mCanvas.drawText(label, 
 keyboard_shiftRight+x_pos,
 keyboard_shiftDown +y_pos,
 mPaintLabel);
 //reset to init_val
 mPaintLabel.setTypeface(keysLabel1_textStyle.equals("b")
	?Typeface.DEFAULT_BOLD:Typeface.DEFAULT);
 mPaintLabel.setTextSize(keysLabel1_textSize);
 if (label2!="") {//set label2 up-right
   keysLabel2_Width=mPaintLabel2.measureText(label2);
   // The space hint is centred on the three-quarter point of the key instead of being
   // right-aligned as on other keys.
   x_pos=key.width*3/4-keysLabel2_Width/2-keysLabel2_shiftLeft;
   y_pos=(keysLabel2_textSize+keysBkGnd_padVert+keysLabel2_shiftDown);
   mCanvas.drawText(label2, 
	keyboard_shiftRight+x_pos,
	keyboard_shiftDown +y_pos, mPaintLabel2);
}  //if (label2!="")
}//if (code==32) {//space
else if (code==Keyboard.KEYCODE_DELETE) { //delete
    // Backspace is drawn as a glyph. scale_DELETE is shared with the forward-delete key, so
    // whichever of the two is drawn first fixes the factor for both.
    mPaintCntrl.setTypeface(Typeface.DEFAULT_BOLD);
    label ="\u232B";
    if (scale_DELETE<=0) {
       mPaintCntrl.getTextBounds("\u232B", 0, 1, rect);				
       keysLabel_Width =rect.width(); 
       keysLabel_Height=rect.height(); 
       // Target glyph height 32 scaled pixels, with 31–33 accepted. Example: a measured height of
       // 40 at scale 1 gives 0.8.
       if ((keysLabel_Height<(31*scale_LETTRS)) 
       ||(keysLabel_Height>(33*scale_LETTRS)) 
	          ) 
       scale_DELETE=32/keysLabel_Height*scale_LETTRS;
       else scale_DELETE=1;
       scale_flag=true;
        }
       mPaintCntrl.setTextSize((int)(keysLabel1_textSize*scale_DELETE));
    mPaintCntrl.getTextBounds(label, 0, 1, rect);
    keysLabel_Width =rect.width(); 
    keysLabel_Height=rect.height(); 
    // The glyph sits at 60% of the free width, right of centre. Example: width 160 and glyph 40
    // give x = 72 plus keysLabel1_shiftRight.
    x_pos=((key.width-keysLabel_Width)*0.600f)+keysLabel1_shiftRight;
    y_pos=(key.height+keysLabel_Height)/2;
    mCanvas.drawText(label,
        keyboard_shiftRight+x_pos, 
        keyboard_shiftDown +y_pos, 
        mPaintCntrl);
    //reset to init_val
    mPaintCntrl.setTypeface(keysLabel1_textStyle.equals("b")
       ?Typeface.DEFAULT_BOLD:Typeface.DEFAULT);
    mPaintCntrl.setTextSize(keysLabel1_textSize);
} else if (code==-55) { //forward delete
    // Forward delete uses the same target height and the same shared scale_DELETE as backspace,
    // with its own glyph.
    mPaintCntrl.setTypeface(Typeface.DEFAULT_BOLD);
    label ="\u2326";
    if (scale_DELETE<=0) {
       mPaintCntrl.getTextBounds("\u2326", 0, 1, rect);				
       keysLabel_Width=rect.width(); 
       keysLabel_Height=rect.height(); 
       if ((keysLabel_Height<(31*scale_LETTRS)) 
       ||(keysLabel_Height>(33*scale_LETTRS)) 
       ) 
    scale_DELETE=32/keysLabel_Height*scale_LETTRS;       else scale_DELETE=1; 
    scale_flag=true;
        }
    mPaintCntrl.setTextSize((int)(keysLabel1_textSize*scale_DELETE));
    mPaintCntrl.getTextBounds(label, 0, 1, rect);
    keysLabel_Width =rect.width(); 
    keysLabel_Height=rect.height(); 
    x_pos=(key.width-keysLabel_Width)*0.600f+keysLabel1_shiftRight;
    y_pos=(key.height+keysLabel_Height)/2;
    mCanvas.drawText(label, 
        keyboard_shiftRight+x_pos, 
        keyboard_shiftDown +y_pos, 
        mPaintCntrl);
    //reset to init_val
    mPaintCntrl.setTypeface(keysLabel1_textStyle.equals("b")
	?Typeface.DEFAULT_BOLD:Typeface.DEFAULT);
    mPaintCntrl.setTextSize(keysLabel1_textSize);
} else if (code==Keyboard.KEYCODE_DONE) { //enter
    // Enter uses its own scale_DONE with a target height of 62 (61–63 accepted) and is placed at
    // 40% of the free width, left of centre.
    mPaintCntrl.setTypeface(Typeface.DEFAULT_BOLD);
    label ="\u23CE";
    if (scale_DONE<=0) {
       mPaintCntrl.getTextBounds("\u23CE", 0, 1, rect);				
       keysLabel_Width =rect.width(); 
       keysLabel_Height=rect.height(); 
       if ((keysLabel_Height<(61*scale_LETTRS)) 
          ||(keysLabel_Height>(63*scale_LETTRS))) 
    scale_DONE=62/keysLabel_Height*scale_LETTRS;       else scale_DONE=1; 
    scale_flag=true;
        }
       mPaintCntrl.setTextSize((int)(keysLabel1_textSize*scale_DONE));
    mPaintCntrl.getTextBounds(label, 0, 1, rect);
    keysLabel_Width =rect.width(); 
    keysLabel_Height=rect.height(); 
    x_pos=(key.width-keysLabel_Width)*0.400f+keysLabel1_shiftRight;
    y_pos=(key.height+keysLabel_Height)/2;
    mCanvas.drawText(label, 
        keyboard_shiftRight+x_pos, 
        keyboard_shiftDown +y_pos, 
        mPaintCntrl);
    //reset to init_val
    mPaintCntrl.setTypeface(keysLabel1_textStyle.equals("b")
	?Typeface.DEFAULT_BOLD:Typeface.DEFAULT);
    mPaintCntrl.setTextSize(keysLabel1_textSize);
} else if (code==-77||code==-88) { //left-prev_word||right-next word
    //short text
    mPaintCntrl.setTextSize(keys_Captn_text_Size);
    mPaintCntrl.setTypeface(Typeface.DEFAULT_BOLD);
    label =key.label.toString();
    keysLabel_Width=mPaintCntrl.measureText(label);
    x_pos=(key.width-keysLabel_Width)/2+keysLabel1_shiftRight;
    y_pos=(key.height+keysLabel2_textSize)*0.55f;
    mCanvas.drawText(label, 
        keyboard_shiftRight+x_pos, 
        keyboard_shiftDown +y_pos, 
        mPaintCntrl);
    //reset to init_val
    mPaintCntrl.setTypeface(keysLabel1_textStyle.equals("b")
	?Typeface.DEFAULT_BOLD:Typeface.DEFAULT);
    mPaintCntrl.setTextSize(keysLabel1_textSize);
} else if (key.label != null&&key.label.toString()!="") { //common labels
    label =key.label.toString();
    // A label counts as a word when it is longer than two characters and starts with a letter or
    // "[": "abc" is a word, "+ *" is not.
    boolean isWord=(label.length()>2
                    &&(Character.isLetter(label.charAt(0))
                       ||label.charAt(0)=='['));
    if (isWord) { //short text
	 mPaintLabel.setTextSize(keys_Captn_text_Size);
	 mPaintLabel.setTypeface(Typeface.DEFAULT_BOLD);
    } else {    //symbol
     float sizeFactor=1.6f;
     // In layout 4 symbols use 1.6× the caption size in the default typeface; in other layouts
     // they use the base label size and style.
     if (mLayout==4) {
         mPaintLabel.setTextSize((int)(keys_Captn_text_Size*sizeFactor)); 
         mPaintLabel.setTypeface(Typeface.DEFAULT);
     } else {
         mPaintLabel.setTextSize(keysLabel1_textSize); 
         mPaintLabel.setTypeface(keysLabel1_textStyle.equals("b")
	        ?Typeface.DEFAULT_BOLD:Typeface.DEFAULT);
         }
     }
     code=key.codes[0];
     label2=getLabel2(code,label,mLayout);
  //draw label1
  boolean hardCaps=mPref.get_UseUpperCaseBtn(); 
  if (hardCaps
    &&((iCaps==1)
     ||(iCaps==4))
    &&!isWord
    &&(label.trim().length()==1))  
    label=label.toUpperCase();   
  keysLabel_Width=mPaintLabel.measureText(label);
  x_pos=(key.width-keysLabel_Width)/2+keysLabel1_shiftRight;
  // Same baseline as the caption rule, plus 2 pixels.
  y_pos=(key.height+keysLabel2_textSize)*0.55f+2;
  mCanvas.drawText(label, 
          keyboard_shiftRight+x_pos, 
          keyboard_shiftDown +y_pos, 
          mPaintLabel);
  if (label2!="") {
     keysLabel2_Width=mPaintLabel2.measureText(label2);
     // The hint is right-aligned at keysLabel2_shiftLeft from the edge, then moved left by
     // keysBkGnd_padHorz in the drawText call. Example: width 160, hint 20, shiftLeft 6, pad 4
     // gives x = 130.
     float x_pos2 = key.width-keysLabel2_Width-keysLabel2_shiftLeft;
     int y_pos2 = keysLabel2_textSize+keysBkGnd_padVert+keysLabel2_shiftDown;
      mCanvas.drawText(label2, 
          keyboard_shiftRight-keysBkGnd_padHorz+x_pos2 , 
          keyboard_shiftDown +y_pos2, 
          mPaintLabel2);
      }//if label2...!=""
}//common labels
}//datakeys
	// Pairs with the translate at the top of the loop; it runs for every key, skipped or not.
	mCanvas.translate(-key.x, -key.y);
	}//labels
// The finished picture (backgrounds, icons and labels) goes to the screen.
canvas.drawBitmap(mBuffer,0,0,null);
 }
// Runs after either drawing mode. readColorSchemeParams always sets scale_flag and nothing here
// clears it, so the scales are saved on each draw after set_mPref. An IOException from SavePrefs
// is rethrown unchecked and ends the draw with an exception.
if (scale_flag) try { // store the measured icon scales
    mPref.set_ScaleLettrsMain(scale_LETTRS);
    mPref.set_ScaleIconBnDone(scale_DONE);
    mPref.set_ScaleIconDelete(scale_DELETE);
    mPref.set_ScaleIconShift0_up(scale_SHIFT0_up);
    mPref.set_ScaleIconShift1_up(scale_SHIFT1_up);
    mPref.set_ScaleIconShift2_up(scale_SHIFT2_up);
    mPref.set_ScaleIconShift3_up(scale_SHIFT3_up);
    mPref.set_ScaleIconShift0_1n(scale_SHIFT0_1n);
    mPref.set_ScaleIconShift1_1n(scale_SHIFT1_1n);
    mPref.set_ScaleIconShift2_1n(scale_SHIFT2_1n);
    mPref.set_ScaleIconShift3_1n(scale_SHIFT3_1n);
    MyPrefData.SavePrefs(mContext,myDB,mPref);
    } catch (IOException e) {
        throw new RuntimeException(e);
    }
}

// A long press on a key that shows a corner hint types that hint; the space key's hint excepted.
@Override
protected boolean onLongPress(Key key) {
    String hint = (key.label == null || key.codes[0] == 32) ? "" : getLabel2(key.codes[0], key.label.toString(), mLayout);
    if (hint.isEmpty()) return super.onLongPress(key);
    getOnKeyboardActionListener().onText(hint);
    return true;
}

// Small hint text drawn in the key's top right corner.
private String getLabel2(int code,String label, int layout){
// Space gets one fixed hint whatever its label or layout.
if (code==32) return "\u23b5 , . \u2026";
// Lookup by exact string match, first hit wins. Spaces count, so " x ", " x" and "x" are different
// keys. "#" has no hint in layout 4 and "*" has one only in layout 3. Any unmatched label gives
// "". The label must be non-null because equals is called on it, and each match reads its string
// from resources on every call.
String label2 =
  (label.equals("#")) ? (layout==4
  ? ""
  : getResources().getString(R.string.labNum)):
  (label.equals("$")) ? getResources().getString(R.string.labBaks):
  (label.equals("*")) ? (layout==3 ?getResources().getString(R.string.labStar):""):
  (label.equals("@")) ? getResources().getString(R.string.labAlph):
  (label.equals("q")) ? getResources().getString(R.string.rus_tc):
  (label.equals("u")) ? getResources().getString(R.string.rus_sha):
  (label.equals("v")) ? getResources().getString(R.string.v):
  (label.equals("z")) ? getResources().getString(R.string.z):   
  (label.equals("\u0439")) ? getResources().getString(R.string.rus_ij):
  (label.equals("\u0447")) ? getResources().getString(R.string.rus_ch):
  (label.equals("\u0449")) ? getResources().getString(R.string.rus_sha):
  (label.equals("\u044a")) ? getResources().getString(R.string.rus_hrd):
  (label.equals("\u044c")) ? getResources().getString(R.string.rus_sft):
  (label.equals("\u044d")) ? getResources().getString(R.string.rus_he):
  (label.equals("\u045e")) ? getResources().getString(R.string.rus_sha):
  (label.equals("\u0491")) ? getResources().getString(R.string.rus_hrd):
  (label.equals("\u04af")) ? getResources().getString(R.string.rus_sha):
  (label.equals("\u04ef")) ? getResources().getString(R.string.rus_sha):
  (label.equals(" \u0433")) ? getResources().getString(R.string.tdj_g):
  (label.equals(" \u0438")) ? getResources().getString(R.string.udm_i):
  (label.equals(" \u043e")) ? getResources().getString(R.string.udm_o):
  (label.equals(" \u0443")) ? getResources().getString(R.string.chu_u):
  (label.equals(" \u0447")) ? getResources().getString(R.string.tdj_h):
  (label.equals("\u20ac")) ? getResources().getString(R.string.labEuro):
  (label.equals("\u20bd")) ? getResources().getString(R.string.labRubl):
  (label.equals("\u5143")) ? getResources().getString(R.string.labYena):
  (label.equals("\u0438 ")) ? getResources().getString(R.string.tdj_i):
  (label.equals("\u043e ")) ? getResources().getString(R.string.krg_o):
  (label.equals("\u0443 ")) ? getResources().getString(R.string.krg_u):
  (label.equals("\u04cf ")) ? getResources().getString(R.string.circ_i2):
  (label.equals("+ *")) ? getResources().getString(R.string.labStar):
  (label.equals("@  ")) ? getResources().getString(R.string.labAlph):
  (label.equals(" \u0430 ")) ? getResources().getString(R.string.chu_a):
  (label.equals(" \u0433 ")) ? getResources().getString(R.string.rsn_g):
  (label.equals(" \u0435 ")) ? getResources().getString(R.string.chu_e):
  (label.equals(" \u0436 ")) ? getResources().getString(R.string.udm_j):
  (label.equals(" \u0437 ")) ? getResources().getString(R.string.udm_z):
  (label.equals(" \u0438 ")) ? getResources().getString(R.string.rsn_i):
  (label.equals(" \u043a ")) ? getResources().getString(R.string.tdj_k):
  (label.equals(" \u043d ")) ? getResources().getString(R.string.krg_n):
  (label.equals(" \u043e ")) ? getResources().getString(R.string.rsn_o):
  (label.equals(" \u0441 ")) ? getResources().getString(R.string.chu_c):
  (label.equals(" \u0443 ")) ? getResources().getString(R.string.rsn_u):
  (label.equals(" \u0445 ")) ? getResources().getString(R.string.tdj_x):
  (label.equals(" \u0447 ")) ? getResources().getString(R.string.udm_h):
  (label.equals("\u2013+")) ? getResources().getString(R.string.labMinus):
  (label.equals("\u043a\u044a\u0443")) ? getResources().getString(R.string.circ_k2):
  (label.equals(" \u0438  ")) ? getResources().getString(R.string.circ_ii):
  (label.equals("\u2013 +")) ? getResources().getString(R.string.labMinus):
  (label.equals("\u2013+*")) ? getResources().getString(R.string.labMinus2):
  (label.equals("\u0433 \u0433\u0443")) ? getResources().getString(R.string.circ_ge):
  (label.equals("\u0434 \u0434\u0436")) ? getResources().getString(R.string.circ_de):
  (label.equals("\u0436 \u0436\u044a")) ? getResources().getString(R.string.circ_zh):
  (label.equals("\u043a \u043a\u0443")) ? getResources().getString(R.string.circ_ka):
  (label.equals("\u043b \u043b\u044c")) ? getResources().getString(R.string.circ_el):
  (label.equals("\u043f \u043f\u04cf")) ? getResources().getString(R.string.circ_pe):
  (label.equals("\u0442 \u0442\u04cf")) ? getResources().getString(R.string.circ_te):
  (label.equals("\u0445 \u0445\u044a")) ? getResources().getString(R.string.circ_ha):
  (label.equals("\u0446 \u0446\u0443")) ? getResources().getString(R.string.circ_ts):
  (label.equals("\u0447 \u0447\u044a")) ? getResources().getString(R.string.circ_ch):
  (label.equals("\u0448 \u0448\u044a")) ? getResources().getString(R.string.circ_sh):
  (label.equals("\u0449 \u0448\u04cf")) ? getResources().getString(R.string.circ_si):
  "";
  // Returns either a resource string or the empty literal; callers test the result with != "",
  // which relies on the no-hint result being that exact literal.
  return label2;  
 }
}
