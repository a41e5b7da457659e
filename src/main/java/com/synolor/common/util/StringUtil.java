/*
 * Static string helpers for an Android app: wrapping text to a TextView's width by inserting
 * newlines, spelling integers as Chinese numerals two different ways, turning byte counts into
 * short size strings with units taken from string resources, and small conversions for badge
 * counts, decimal trimming, URL encoding and a Basic auth header. No state changes between calls;
 * the fields are lookup tables and a cap that the methods read. The TextView overload of
 * autoSplitText measures the view and hands off to the String overload, and the size-text getters
 * drop negative counts and choose a resource family and precision before calling formatSdFileSize
 * or formatFileSize.
 */
package com.synolor.common.util;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import com.synolor.common.R;
import com.synolor.framework.util.Base64Util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class StringUtil {

    /**
     * Badge cap used by getRedPointNumText; any larger count is shown as "99+".
     */
    public static final int MESSAGE_MAX_COUNT = 99;
    
    /**
     * Indexed by a digit's place counted from the right (0 is the ones place) in formatInteger.
     */
    public static String[] chineseUnits = new String[]{"", "十", "百", "千", "万", "十万", "百万", "千万", "亿", "十亿", "百亿", "千亿", "万亿"};
    /**
     * Indexed by digit value 0 to 9, so formatInteger needs a non-negative input.
     */
    public static char[] chineseDigits = new char[]{'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};
    
    /**
     * 自动解决TextView的内容超过了宽度要求的问题
     */
    public static String autoSplitText(final TextView tv) {
        String rawText = tv.getText().toString(); //原始文本  
        // Before layout getWidth() is 0, which leaves no room, so every character would land on
        // its own line.
        int tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight(); //控件可用宽度  
        Paint tvPaint = tv.getPaint(); //paint，包含字体等信息  

        return autoSplitText(rawText, tvWidth, tvPaint);
    }
    
    /**
     * Builds the numeral by recursion on the remainder. 15 gives "十五", 105 gives "一百零五", and 115
     * gives "一百一十五", because remainders from 10 to 19 get an explicit "一" that the two-digit case
     * leaves out. Zero gives "", and numbers with more than five digits also give "".
     */
    public static String numberToCH(int intInput){
        String si = String.valueOf(intInput);
        String sd="";
        if(si.length()==1) {
            //个
            sd += digitToChinese(intInput);
            return sd;
        } else if(si.length()==2) {
            //十
            if(si.substring(0,1).equals("1")) {
                sd=sd+"十";
            } else {
                sd+=digitToChinese(intInput/10)+"十";
            }
            sd = sd+numberToCH(intInput%10);
        } else if(si.length()==3) {
            //百
            sd = sd+digitToChinese(intInput/100)+"百";
            // A nonzero remainder with fewer digits than its place means a zero gap, so "零" is
            // inserted before it.
            if(intInput%100!=0 && String.valueOf(intInput%100).length()<2) {
                sd = sd+"零";
            }
            sd = sd+(intInput%100>=10&&intInput%100<20?"一":"")+numberToCH(intInput%100);
        } else if(si.length()==4) {
            //千
            sd = sd+digitToChinese(intInput/1000)+"千";
            if(intInput%1000!=0 && String.valueOf(intInput%1000).length()<3) {
                sd = sd+"零";
            }
            sd = sd+(intInput%1000>=10&&intInput%1000<20?"一":"")+numberToCH(intInput%1000);
        } else if(si.length()==5) {
            //万
            sd = sd+digitToChinese(intInput/10000)+"萬";
            if(intInput%10000!=0 && String.valueOf(intInput%10000).length()<4) {
                sd = sd+"零";
            }
            sd = sd+(intInput%10000>=10&&intInput%10000<20?"一":"")+numberToCH(intInput%10000);
        }
        return sd;
    }
    
    /**
     * Only 1 to 9 map to a character; 0 and any other value give "", which lets numberToCH drop
     * zero remainders.
     */
    public static String digitToChinese(int digit){
        String sd="";
        switch (digit) {
        case 1:
            sd="一";
            break;
        case 2:
            sd="二";
            break;
        case 3:
            sd="三";
            break;
        case 4:
            sd="四";
            break;
        case 5:
            sd="五";
            break;
        case 6:
            sd="六";
            break;
        case 7:
            sd="七";
            break;
        case 8:
            sd="八";
            break;
        case 9:
            sd="九";
            break;
        }
        return sd;
    }
    
    public static String autoSplitText(String rawText, float tvWidth, Paint tvPaint) {  
        final StringBuilder sbNewText = new StringBuilder();  
        
       final String text = rawText.replaceAll("\r", ""); //去掉回车
       final String[] rawTextLines = text.split("\n");  
       for (String rawTextLine : rawTextLines) {  
           // A line that fits is copied whole; only an overlong line is measured character by
           // character.
           if (tvPaint.measureText(rawTextLine) <= tvWidth) {  
               sbNewText.append(rawTextLine);  
           } else {  
               float lineWidth = 0;  
               for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {  
                   char ch = rawTextLine.charAt(cnt);  
                   float charWidth = tvPaint.measureText(String.valueOf(ch));
                   lineWidth += charWidth;  
                   // 行首字符即使超宽也放入，避免无限换行
                   if (lineWidth <= tvWidth || lineWidth == charWidth) {  
                       sbNewText.append(ch);  
                   } else {  
                       sbNewText.append("\n");  
                       lineWidth = 0;  
                       // Steps back so the character that overflowed is measured again as the
                       // first character of the new line. Example with width 20 and 8-pixel
                       // characters: "abcd" becomes "ab\ncd".
                       --cnt;  
                   }  
               }  
           }  
           // Each source line ends with a newline; the last one is removed below unless the input
           // already ended with one, so an empty input comes back as "".
           sbNewText.append("\n");  
       }  
       
       //把多加的一个\n去掉
       if (!rawText.endsWith("\n")) {  
           sbNewText.deleteCharAt(sbNewText.length() - 1);  
       }  
       
       return sbNewText.toString();  
   }
    
	/**
	 * Unlike numberToCH, this keeps the leading "一" in the tens place: 12 gives "一十二". Trace for
	 * 1005: "一千", then a single "零" for the two zeros because nonzero digits follow, then "五",
	 * giving "一千零五".
	 */
	public static String formatInteger(int num) {
		if (num < 10) {
			return String.valueOf(chineseDigits[num]);
		} else { //两位数及以上
			char[] val = String.valueOf(num).toCharArray();
			int len = val.length;

			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < len; i++) {
				int n = Integer.valueOf("" + val[i]);
				boolean bZero = false;
				if (n == 0) {
					bZero = true;
				}

				String unit = chineseUnits[len - 1 - i];//个十百千万等单位

				if (bZero) {
					// i is never 0 here, because the first digit of a multi-digit number is never
					// zero, so val[i - 1] is in range. The modulo check drops zeros that only have
					// more zeros after them, so 1000 gives "一千".
					if ('0' != val[i - 1] && num % (int) Math.pow(10, len - 1 - i) != 0) {
						sb.append(chineseDigits[n]); // 前一位不是0时才补一个零，连续的0只读一个零
					}
				} else {
					sb.append(chineseDigits[n]);
					sb.append(unit); //某一位数字不为零时才添加单位
				}
			}
			
			return sb.toString();
		}

	}

    /**
     * 得到sd文件大小
     */
    public static String formatSdFileSize(Context context, long totalBytes, boolean shorter) {
        // A null context gives an empty string instead of a formatted size.
        if (null == context) {
            return "";
        }

        float value = totalBytes;
        int resId = R.string.sd_byteShort;

        // Each step divides by 1024 once the value passes 900, so values end up below 1 rather
        // than as large 3-digit values. Example: 1,000,000 bytes becomes 976.56 KB, then 0.95 MB,
        // formatted as "0.95".
        if (value > 0x384) {
            value = value / 0x400;
            resId = R.string.sd_kilobyteShort;
        }

        if (value > 0x384) {
            value = value / 0x400;
            resId = R.string.sd_megabyteShort;
        }

        if (value > 0x384) {
            value = value / 0x400;
            resId = R.string.sd_gigabyteShort;
        }

        if (value > 0x384) {
            value = value / 0x400;
            resId = R.string.sd_terabyteShort;
        }

        if (value > 0x384) {
            value = value / 0x400;
            resId = R.string.sd_petabyteShort;
        }

        String string;

        // Values under 1 always keep two decimals; values up to 100 keep one decimal when shorter
        // is set and two otherwise; larger values are rounded to a whole number.
        if (value < 1) {
            string = String.format(Locale.US, "%.2f", value);
        } else if (value < 10) {
            if (shorter) {
                string = String.format(Locale.US, "%.1f", value);
            } else {
                string = String.format(Locale.US, "%.2f", value);
            }
        } else if (value < 100) {
            if (shorter) {
                string = String.format(Locale.US, "%.1f", value);
            } else {
                string = String.format(Locale.US, "%.2f", value);
            }
        } else {
            string = String.format(Locale.US, "%.0f", value);
        }

        // The number and the unit label are placed into the suffix format resource, so their order
        // and any spacing come from the resources.
        return context.getResources().getString(R.string.sd_fileSizeSuffix, string, context.getString(resId));
    }
    
    /**
     * 得到文件大小
     */
    public static String formatFileSize(Context context, long totalBytes, boolean shorter) {
        if (null == context) {
            return "";
        }

        float value = totalBytes;
        int resId = R.string.utils_byteShort;

        if (value > 0x384) {
            value = value / 0x400;
            resId = R.string.utils_kilobyteShort;
        }

        if (value > 0x384) {
            value = value / 0x400;
            resId = R.string.utils_megabyteShort;
        }

        if (value > 0x384) {
            value = value / 0x400;
            resId = R.string.utils_gigabyteShort;
        }

        if (value > 0x384) {
            value = value / 0x400;
            resId = R.string.utils_terabyteShort;
        }

        if (value > 0x384) {
            value = value / 0x400;
            resId = R.string.utils_petabyteShort;
        }

        String string;

        if (value < 1) {
            string = String.format(Locale.US, "%.2f", value);
        } else if (value < 10) {
            if (shorter) {
                string = String.format(Locale.US, "%.1f", value);
            } else {
                string = String.format(Locale.US, "%.2f", value);
            }
        } else if (value < 100) {
            if (shorter) {
                string = String.format(Locale.US, "%.1f", value);
            } else {
                string = String.format(Locale.US, "%.2f", value);
            }
        } else {
            string = String.format(Locale.US, "%.0f", value);
        }

        return context.getResources().getString(R.string.utils_fileSizeSuffix, string, context.getString(resId));
    }

    
    public static String getSizeText(Context context, long totalBytes) {
        String sizeText = "";
        // Negative byte counts give "" and are never formatted.
        if (totalBytes >= 0) {
            sizeText = formatFileSize(context, totalBytes, false);
        }
        return sizeText;
    }

    /**
	 * 获取sdcard大小
	 */
	public static String getSdSizeText(Context context, long totalBytes) {
		String sizeText = "";
		if (totalBytes >= 0) {
			// Uses the sd resources with the shorter one-decimal precision.
			sizeText = formatSdFileSize(context, totalBytes, true);
		}
		return sizeText;
	}
    
    /**
     * 获取下载文件的大小
     */
    public static String getDownloadSizeText(Context context, long totalBytes) {
        String sizeText = "";
        if (totalBytes >= 0) {
            // Same as getSizeText except it uses the shorter one-decimal precision.
            sizeText = formatFileSize(context, totalBytes, true);
        }
        return sizeText;
    }

    public static String getBasicAuth() {
        // Joins the two fixed strings with a colon and Base64-encodes them to form the HTTP Basic
        // Authorization value.
        return "Basic " + Base64Util.encode64("USERNAME_PLACEHOLDER" + ":" + "PASSWORD_PLACEHOLDER");
    }
    
    public static String getRedPointNumText(final int count) {
        // Example: 99 gives "99" and 100 gives "99+".
        return count > StringUtil.MESSAGE_MAX_COUNT ? "99+" : String.valueOf(count);
    }
    
    public static String subZeroAndDot(String s) {
		// Trims only when a dot appears after the first character, so "100" keeps its zeros and
		// ".50" is returned unchanged.
		if (s.indexOf(".") > 0) {
			// The pattern is anchored at the end, so all trailing zeros are removed: "1.500"
			// becomes "1.5" and "2.000" becomes "2.", which the next line turns into "2".
			s = s.replaceAll("0+?$", "");// 去掉多余的0
			s = s.replaceAll("[.]$", "");// 如最后一位是.则去掉
		}
		return s;
	}
    
    public static String toURLEncoded(String value) {
        if (value == null || value.equals("")) {
            return "";
        }

        try {
            // Encodes the string with the platform default charset and reads it back as UTF-8
            // before URL-encoding it as UTF-8; spaces become "+".
            String str = new String(value.getBytes(), StandardCharsets.UTF_8);
            str = URLEncoder.encode(str, "UTF-8");
            return str;
        } catch (Exception e) {
            return "";
        }
    }
}
