/*
 * Pulls resultStatus and memo out of a raw pay result string using one regular expression.
 */
package com.nd.cosplay.ui.goods.pay.alipay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The pay call's result string, key={value} pairs joined by ';'; PayHandler reads resultStatus
 * and memo. A null or unmatched string leaves both null.
 */
class PayResult {
    String resultStatus;
    String memo;

    PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // Each match is a word key, '=', and text inside braces that holds no '}'. Example:
        // resultStatus={A};memo={done} gives resultStatus A and memo done. Other keys are skipped,
        // and a repeated key keeps its last value.
        Matcher m = Pattern.compile("(\\w+)=\\{([^}]*)\\}").matcher(rawResult);
        while (m.find()) {
            if (m.group(1).equals("resultStatus")) {
                resultStatus = m.group(2);
            } else if (m.group(1).equals("memo")) {
                memo = m.group(2);
            }
        }
    }
}
