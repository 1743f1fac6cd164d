/*
 * Models the homepage reply. The nested ResultBean holds two sign-in flags and nine lists, one for
 * each homepage block, and each list is typed by its own static nested class. Some of those
 * classes declare no fields and reuse others by inheritance: HeadBannerBean takes its fields from
 * ChatListBean.ResultBean.AdverListBean, ServiceCategoryBean takes them from HeadBannerBean, and
 * HeadlineNewsBean takes them from CouponReceiveEntryBean. A field added to a parent therefore
 * also appears in its children. Every list field starts as null and holds whatever reference was
 * last set, so check each one before iterating.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

import java.util.List;

/**
 * 首页数据：轮播、服务分类、推荐咨询师、头条、公告、优惠券入口、美文、测试和快捷入口。
 */
public class HomepageBean extends BaseResponse {

    /**
     * Everything on the homepage sits below this one field, so null here means no block can be
     * read.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * A boolean reads false until it is set, so an unset flag cannot be told apart from an
         * explicit false.
         */
        private boolean isSignedIn;
        /**
         * Sign-in red-packet flag. Like isSignedIn, it reads false when it was never set.
         */
        private boolean hasSignInHB;
        /**
         * These items carry the jump fields described on HeadBannerBean, so the same jumpType and
         * jumpAppSource handling serves banners and service categories.
         */
        private List<HeadBannerBean> headBanner;
        /**
         * Typed as ServiceCategoryBean, which is a subclass of HeadBannerBean, so a service
         * category can be passed anywhere a banner item is accepted.
         */
        private List<ServiceCategoryBean> serviceCategory;
        /**
         * One RecommendTeachersBean per card. Any String it does not set stays null and an unset
         * tuid reads 0.
         */
        private List<RecommendTeachersBean> recommendTeachers;
        /**
         * Each headline news item gets title, imageUrl and jumpUrl from CouponReceiveEntryBean
         * through inheritance.
         */
        private List<HeadlineNewsBean> headlineNews;
        /**
         * Notices carry only a title, with no image or link, unlike headline news items.
         */
        private List<HeadlineNoticeBean> headlineNotices;
        /**
         * Uses the same class that HeadlineNewsBean extends, so coupon entries and headline news
         * items have the same fields.
         */
        private List<CouponReceiveEntryBean> couponReceiveEntry;
        private List<RecommendArticlesBean> recommendArticles;
        /**
         * Each test links out through h5Url, since RecommendTestsBean has no id field.
         */
        private List<RecommendTestsBean> recommendTests;
        /**
         * The list must hold at least two items before entries 0 and 1 are read; with fewer,
         * List.get throws IndexOutOfBoundsException.
         */
        private List<QuickEntryBean> quickEntry;

        /**
         * The field is named isSignedIn, so the accessor takes a second Is prefix and callers
         * write isIsSignedIn().
         */
        public boolean isIsSignedIn() {
            return isSignedIn;
        }

        public void setIsSignedIn(boolean isSignedIn) {
            this.isSignedIn = isSignedIn;
        }

        public boolean isHasSignInHB() {
            return hasSignInHB;
        }

        public void setHasSignInHB(boolean hasSignInHB) {
            this.hasSignInHB = hasSignInHB;
        }

        public List<HeadBannerBean> getHeadBanner() {
            return headBanner;
        }

        public void setHeadBanner(List<HeadBannerBean> headBanner) {
            this.headBanner = headBanner;
        }

        public List<ServiceCategoryBean> getServiceCategory() {
            return serviceCategory;
        }

        public void setServiceCategory(List<ServiceCategoryBean> serviceCategory) {
            this.serviceCategory = serviceCategory;
        }

        public List<RecommendTeachersBean> getRecommendTeachers() {
            return recommendTeachers;
        }

        public void setRecommendTeachers(List<RecommendTeachersBean> recommendTeachers) {
            this.recommendTeachers = recommendTeachers;
        }

        public List<HeadlineNewsBean> getHeadlineNews() {
            return headlineNews;
        }

        public void setHeadlineNews(List<HeadlineNewsBean> headlineNews) {
            this.headlineNews = headlineNews;
        }

        public List<HeadlineNoticeBean> getHeadlineNotices() {
            return headlineNotices;
        }

        public void setHeadlineNotices(List<HeadlineNoticeBean> headlineNotices) {
            this.headlineNotices = headlineNotices;
        }

        public List<CouponReceiveEntryBean> getCouponReceiveEntry() {
            return couponReceiveEntry;
        }

        public void setCouponReceiveEntry(List<CouponReceiveEntryBean> couponReceiveEntry) {
            this.couponReceiveEntry = couponReceiveEntry;
        }

        public List<RecommendArticlesBean> getRecommendArticles() {
            return recommendArticles;
        }

        public void setRecommendArticles(List<RecommendArticlesBean> recommendArticles) {
            this.recommendArticles = recommendArticles;
        }

        public List<RecommendTestsBean> getRecommendTests() {
            return recommendTests;
        }

        public void setRecommendTests(List<RecommendTestsBean> recommendTests) {
            this.recommendTests = recommendTests;
        }

        public List<QuickEntryBean> getQuickEntry() {
            return quickEntry;
        }

        public void setQuickEntry(List<QuickEntryBean> quickEntry) {
            this.quickEntry = quickEntry;
        }

        /**
         * The jump fields of the message tab's advert item. jumpType 0 means not clickable.
         * jumpAppSource "service_cat" / "service_all" open the consultant list, anything else goes
         * through PageRouter.dispatchRoute.
         */
        public static class HeadBannerBean extends ChatListBean.ResultBean.AdverListBean {
        }

        /**
         * Same jump fields as HeadBannerBean.
         */
        public static class ServiceCategoryBean extends HeadBannerBean {
        }

        /**
         * One recommended-teacher entry: an int tuid plus three Strings for the nickname, the
         * avatar and the recommendation text.
         */
        public static class RecommendTeachersBean {

            private int tuid;
            private String nickname;
            private String avatar;
            private String appRecommendText;

            public int getTuid() {
                return tuid;
            }

            public void setTuid(int tuid) {
                this.tuid = tuid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getAppRecommendText() {
                return appRecommendText;
            }

            public void setAppRecommendText(String appRecommendText) {
                this.appRecommendText = appRecommendText;
            }
        }

        /**
         * Declares no fields of its own, so any change to CouponReceiveEntryBean changes headline
         * news items as well.
         */
        public static class HeadlineNewsBean extends CouponReceiveEntryBean {
        }

        public static class HeadlineNoticeBean {

            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Shared shape of title, imageUrl and jumpUrl. It serves both as the coupon-entry item and
         * as the base of HeadlineNewsBean.
         */
        public static class CouponReceiveEntryBean {

            private String title;
            private String imageUrl;
            private String jumpUrl;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }
        }

        /**
         * showViewCount is text: the adapter hands it straight to BaseViewHolder.setText(int, CharSequence).
         */
        public static class RecommendArticlesBean {

            /**
             * An int here, while HarticleBean carries articleid as a String, so matching the two
             * requires a conversion.
             */
            private int articleId;
            private String title;
            private String description;
            private String cover;
            private String showViewCount;

            public int getArticleId() {
                return articleId;
            }

            public void setArticleId(int articleId) {
                this.articleId = articleId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getShowViewCount() {
                return showViewCount;
            }

            public void setShowViewCount(String showViewCount) {
                this.showViewCount = showViewCount;
            }
        }

        /**
         * Carries no id; h5Url is its only link field.
         */
        public static class RecommendTestsBean {

            private String title;
            private String cover;
            private String h5Url;
            /**
             * An int, unlike RecommendArticlesBean.showViewCount. Pass
             * String.valueOf(showTestCount) to a text setter, because an int second argument to
             * BaseViewHolder.setText is taken as a string resource id.
             */
            private int showTestCount;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getH5Url() {
                return h5Url;
            }

            public void setH5Url(String h5Url) {
                this.h5Url = h5Url;
            }

            public int getShowTestCount() {
                return showTestCount;
            }

            public void setShowTestCount(int showTestCount) {
                this.showTestCount = showTestCount;
            }
        }

        /**
         * The two small pictures in the middle of the homepage; the screen reads entries 0 and 1.
         */
        public static class QuickEntryBean {

            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
        }
    }
}
