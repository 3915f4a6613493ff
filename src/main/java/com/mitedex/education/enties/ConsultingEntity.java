/*
 * Parses one day's group of news items. Each NewsBean carries its list image and a separate banner
 * image, and show_banner decides which item is the day's banner.
 */
package com.mitedex.education.enties;

import java.util.List;

/**
 * The news of one day; a NewsBean with show_banner 1 is shown as the day's banner.
 */
public class ConsultingEntity {

    /**
     * The day of the group, kept as the reply's string.
     */
    private String add_time;
    /**
     * Null if the reply has no news array.
     */
    private List<NewsBean> news;

    public String getAdd_time() {
        return add_time;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    public static class NewsBean {
        private int id;
        private String title;
        private String image_url;
        /**
         * Separate from image_url, so the banner can use a different picture from the list cell.
         */
        private String banner_url;
        private int show_banner;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getBanner_url() {
            return banner_url;
        }

        public int getShow_banner() {
            return show_banner;
        }
    }
}
