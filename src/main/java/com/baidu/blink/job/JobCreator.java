package com.baidu.blink.job;

public interface JobCreator {
    /**
     * @return the job for this tag, or null when this creator does not know the tag
     */
    Job create(String tag);
}
