/*
 * Turns a text pulse pattern into an int array and transmits it at the stored frequency. The array
 * is parsed lazily and cached per instance. A pattern containing "&" holds two alternatives, and a
 * static flag shared by every instance picks which one each send uses. Transmission goes through
 * an injected Sender when one is set, otherwise through the platform ConsumerIrManager. buildIr
 * must run before getCurrentPattern is meaningful; sendIr calls it itself.
 */
package com.hzy.tvmao.ir;

import android.annotation.SuppressLint;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.text.TextUtils;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.utils.StringUtil;

public class IrSender {
    private Sender sender;

    public interface Sender {
        void sendIr(int freq, int[] pattern);
    }

    /**
     * True when the text holds two alternatives separated by "&"; decided once in the constructor.
     */
    private boolean isReverseCode;
    /**
     * Parsed caches: patterns0 holds the first (or only) alternative, patterns1 the second. Each
     * is parsed on first use.
     */
    private int[] patterns0;
    private int[] patterns1;
    private String strPattern;
    private int freqence;
    private int[] curPattern;

    public int getFreqence() {
        return freqence;
    }

    /**
     * Rejects a null or empty pattern with a RuntimeException. The check runs after the fields are
     * assigned, but the exception means no instance is returned.
     */
    public IrSender(int freqence, String pattern) {
        this.freqence = freqence;
        this.strPattern = pattern;
        if (TextUtils.isEmpty(pattern)) {
            throw new RuntimeException("pulse can not be null.");
        }
        this.isReverseCode = pattern.contains("&");
    }

    public void sendIr() {
        this.buildIr();

        this.sendIrInner(this.freqence, this.curPattern);
    }

    /**
     * Static, so the alternation spans instances: if one sender sends "a&b" using a, the next
     * alternating send from any instance uses b.
     */
    private static boolean isReverse = false; //所有类共用,主要用于正反交替的红外代码发送

    /**
     * Reads the flag before toggling it, so the current send uses the old value. With the flag
     * false, the pattern "a&b" sends a and leaves the flag true. Non-alternating patterns never
     * toggle it.
     */
    public void buildIr() {
        int[] useTimes = getPattern(isReverse);
        if (isReverseCode) {
            isReverse = !isReverse;
        }
        curPattern = useTimes;
    }

    /**
     * For an alternating pattern the cache to check depends on the flag. Otherwise patterns0 is
     * always used and the flag is ignored.
     */
    private int[] getPattern(boolean isReverse) {
        int[] useTimes;
        if (isReverseCode) {
            if ((isReverse && patterns1 == null) || (!isReverse && patterns0 == null)) {
                log("不存在：解析");
                this.parseIntArrayByPulse(isReverse);
            } else {
                log("有缓存：isReverse:" + isReverse);
            }
            useTimes = isReverse ? patterns1 : patterns0;
        } else {
            if (patterns0 == null) {
                log("不存在：解析");
                this.parseIntArrayByPulse(isReverse);
            } else {
                log("有缓存：isReverse:" + isReverse);
            }
            useTimes = patterns0;
        }
        return useTimes;
    }

    public int[] getCurrentPattern() {
        return curPattern;
    }


    /**
     * Splits on "&" and takes element 1 for the reversed case, element 0 otherwise. A text without
     * "&" is parsed whole into index 0.
     */
    private void parseIntArrayByPulse(boolean isReverse) {
        String sPattern = null;
        int index = 0;
        if (isReverseCode) {
            String[] patterns = strPattern.split("&");
            if (patterns.length > 1) {
                index = isReverse ? 1 : 0;
                sPattern = patterns[index];
            } else {
                index = -1;
            }
        } else {
            sPattern = strPattern;
        }
        // Index 0 fills patterns0; any other index, including -1 when the split gives a single
        // piece, fills patterns1.
        if (index == 0) {
            this.patterns0 = StringUtil.parseIntArray(sPattern);
        } else {
            this.patterns1 = StringUtil.parseIntArray(sPattern);
        }
    }

    public IrSender setSender(Sender sender) {
        this.sender = sender;
        return this;
    }

    /**
     * With no injected Sender and an SDK level below KITKAT, nothing is transmitted.
     */
    @SuppressLint("ObsoleteSdkInt")
    private void sendIrInner(int freq, int[] pattern) {
        if (this.sender != null) {
            this.sender.sendIr(freq, pattern);
        } else {
            // ConsumerIrManager exists only from KITKAT on; the SDK's stored Context provides the
            // system service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ConsumerIrManager mCIR = (ConsumerIrManager) KookongSDK.getContext().getSystemService("consumer_ir");
                mCIR.transmit(freq, pattern);
            }
        }
    }


    private void log(String s){
    }
}
