package com.belnemex.subsidy.common.sms;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the SMS gateway that sends the registration and forgot-password codes: the code has
 * no client for it, so this writes the text it would send to the log.
 */
@Component
public class SmsSender {

    private Logger logger = LoggerFactory.getLogger(SmsSender.class);

    public void send(String mobile, String text) {
        logger.info("SMS to {}: {}", mobile, text);
    }
}
