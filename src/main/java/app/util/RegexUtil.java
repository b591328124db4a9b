package app.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则工具。
 */
public class RegexUtil {

    /**
     * 判断是否电子邮件。
     *
     * @param email 待检测的邮箱地址。
     * @return 结果。
     */
    public static boolean isEmail(String email){
        if (TextUtils.isEmpty(email)){
            return false;
        }
        String regex = "\\w+@\\w+\\.[a-z]+(\\.[a-z]+)?";
        return Pattern.matches(regex, email);
    }

    /**
     * 判断是否手机号码。11位 1打头。
     *
     * @param number 待检测的手机号码。
     * @return 结果。
     */
    public static boolean isPhoneNumber(String number){
        if (TextUtils.isEmpty(number)){
            return false;
        }
        // Exactly eleven digits starting with 1, with no spaces or country code.
        String regex = "^1\\d{10}$";
        return Pattern.matches(regex, number);
    }

    /**
     * 判断6位数字验证码。
     *
     * @param code 待检测的验证码。
     * @return 结果。
     */
    public static boolean isSixDigitCode(String code){
        if (TextUtils.isEmpty(code)){
            return false;
        }
        String regex = "^\\d{6}$";
        return Pattern.matches(regex,code);
    }

    /**
     * 是否合法密码。字母 + 数字 [6, 16位]
     *
     * @param passwd 待检测的密码。
     * @return 结果。
     */
    public static boolean isPassword(String passwd){
        if (TextUtils.isEmpty(passwd)){
            return false;
        }

        // Any characters are allowed, but at least one digit and one ASCII letter are required;
        // "abc123" passes, "abcdef" fails.
        String regex = "(?=.*\\d)(?=.*[A-Za-z]).{6,16}$"; // 至少1个字母 + 至少1个数字 + [6,16]位长度。
        return Pattern.matches(regex,passwd);
    }

    /**
     * 判断是否数字。
     *
     * @param strNum 字符串。
     * @return 结果。
     */
    public static boolean isNumeric(String strNum) {
        // Non-negative integers only: "", "-1" and "1.5" fail, and null throws.
        Pattern pattern = Pattern.compile("^[0-9]+$");
        Matcher matcher = pattern.matcher(strNum);
        return matcher.matches();
    }
}
