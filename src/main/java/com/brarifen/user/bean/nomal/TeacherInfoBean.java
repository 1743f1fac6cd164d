/*
 * Models a teacher page: profile, article, test and evaluation lists, and the paged rows of two
 * list calls, all held through getters and setters. The row types form one chain: TestListBean
 * extends ArticleListBean, ItemBean extends TestListBean and EvaluateListBean extends ItemBean, so
 * each later type carries every field of the earlier ones. The outer result holds a ResultBean
 * that itself extends BaseResponse and has its own result list, so paged rows are read as
 * getResult().getResult(), two levels down. Nothing here computes values; each setter stores what
 * it is given.
 */
package com.brarifen.user.bean.nomal;

import com.brarifen.user.base.BaseResponse;

import java.util.List;

/**
 * 咨询师主页：资料、文章、测试和评价。
 */
public class TeacherInfoBean extends BaseResponse {

    /**
     * Null until set; because ResultBean also extends BaseResponse, two code and msg pairs exist,
     * the outer one here and the inner one on ResultBean.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The result of the teacher page, and at the same time the whole response of v1/tch/article/list and
     * v1/tch/evaluate/list. For those two endpoints only code, msg and the list result are filled: each
     * ItemBean carries the article/test properties or the evaluation properties, which the screen copies
     * into ArticleListBean, TestListBean or EvaluateListBean.
     */
    public static class ResultBean extends BaseResponse {

        /**
         * Profile holder; it is null until set and separate from the three lists below.
         */
        private TeacherInfoBeans teacherInfo;
        /**
         * Because of the subclass chain, each testList element also holds every ArticleListBean
         * field.
         */
        private List<ArticleListBean> articleList;
        private List<TestListBean> testList;
        /**
         * Declared with EvaluateListBean, which adds nothing to ItemBean, so each element also
         * carries all article and test fields, which stay 0 or null unless set.
         */
        private List<EvaluateListBean> evaluateList;
        /**
         * Named result like the outer field but typed List<ItemBean>; ItemBean holds the union of
         * article, test and evaluation fields, so one row type serves every paged list.
         */
        private List<ItemBean> result;

        public TeacherInfoBeans getTeacherInfo() {
            return teacherInfo;
        }

        public void setTeacherInfo(TeacherInfoBeans teacherInfo) {
            this.teacherInfo = teacherInfo;
        }

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        public void setArticleList(List<ArticleListBean> articleList) {
            this.articleList = articleList;
        }

        public List<TestListBean> getTestList() {
            return testList;
        }

        public void setTestList(List<TestListBean> testList) {
            this.testList = testList;
        }

        public List<EvaluateListBean> getEvaluateList() {
            return evaluateList;
        }

        public void setEvaluateList(List<EvaluateListBean> evaluateList) {
            this.evaluateList = evaluateList;
        }

        /**
         * Differs from the outer getResult: this one returns rows, while the outer one returns
         * this ResultBean.
         */
        public List<ItemBean> getResult() {
            return result;
        }

        public void setResult(List<ItemBean> result) {
            this.result = result;
        }

        /**
         * manualHelpCount and manualNiceRate are shown as text ("98" shows as "98%"). audioIntro and
         * backgroundImg are paths; empty means none.
         */
        public static class TeacherInfoBeans {

            /**
             * Profile strings are stored as given, and no format is enforced on studioName or
             * priceIntro.
             */
            private String nickname;
            private String avatar;
            private String studioName;
            private String backgroundImg;
            /**
             * A String path that is null, not empty, on a fresh instance.
             */
            private String audioIntro;
            private String priceIntro;
            private String intro;
            /**
             * Both counters are Strings, so they cannot be summed or compared as numbers without
             * parsing, and a non-numeric value is stored as is.
             */
            private String manualHelpCount;
            private String manualNiceRate;
            /**
             * Read through isIsFocus (the field name with "is" in front); it is false until set.
             */
            private boolean isFocus;
            /**
             * The tags list is returned as stored; null and empty are different states here.
             */
            private List<String> tags;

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

            public String getStudioName() {
                return studioName;
            }

            public void setStudioName(String studioName) {
                this.studioName = studioName;
            }

            public String getBackgroundImg() {
                return backgroundImg;
            }

            public void setBackgroundImg(String backgroundImg) {
                this.backgroundImg = backgroundImg;
            }

            public String getAudioIntro() {
                return audioIntro;
            }

            public void setAudioIntro(String audioIntro) {
                this.audioIntro = audioIntro;
            }

            public String getPriceIntro() {
                return priceIntro;
            }

            public void setPriceIntro(String priceIntro) {
                this.priceIntro = priceIntro;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getManualHelpCount() {
                return manualHelpCount;
            }

            public void setManualHelpCount(String manualHelpCount) {
                this.manualHelpCount = manualHelpCount;
            }

            public String getManualNiceRate() {
                return manualNiceRate;
            }

            public void setManualNiceRate(String manualNiceRate) {
                this.manualNiceRate = manualNiceRate;
            }

            public boolean isIsFocus() {
                return isFocus;
            }

            public void setIsFocus(boolean isFocus) {
                this.isFocus = isFocus;
            }

            public List<String> getTags() {
                return tags;
            }

            public void setTags(List<String> tags) {
                this.tags = tags;
            }
        }

        /**
         * updateTime is unix seconds.
         */
        public static class ArticleListBean {

            /**
             * The ids are ints, so an id of 0 is what an unset row reads.
             */
            private int articleId;
            private String cover;
            private String title;
            private String description;
            private int positionId;
            private int categoryId;
            private int totalQuestion;
            /**
             * Six display counters, all ints that read 0 until set; none is derived from another.
             */
            private int showViewCount;
            private int showCommentCount;
            private int showCollectionCount;
            private int showPraiseCount;
            private int showShareCount;
            private int showTestCount;
            /**
             * An int flag, not a boolean, so it is compared to a number.
             */
            private int isRecommend;
            /**
             * A double price: for example, 0.1 + 0.2 sums to 0.30000000000000004, so totals need
             * rounding before display.
             */
            private double price;
            /**
             * An int limits the stored seconds to 2147483647.
             */
            private int updateTime;

            public int getArticleId() {
                return articleId;
            }

            public void setArticleId(int articleId) {
                this.articleId = articleId;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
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

            public int getPositionId() {
                return positionId;
            }

            public void setPositionId(int positionId) {
                this.positionId = positionId;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public int getTotalQuestion() {
                return totalQuestion;
            }

            public void setTotalQuestion(int totalQuestion) {
                this.totalQuestion = totalQuestion;
            }

            public int getShowViewCount() {
                return showViewCount;
            }

            public void setShowViewCount(int showViewCount) {
                this.showViewCount = showViewCount;
            }

            public int getShowCommentCount() {
                return showCommentCount;
            }

            public void setShowCommentCount(int showCommentCount) {
                this.showCommentCount = showCommentCount;
            }

            public int getShowCollectionCount() {
                return showCollectionCount;
            }

            public void setShowCollectionCount(int showCollectionCount) {
                this.showCollectionCount = showCollectionCount;
            }

            public int getShowPraiseCount() {
                return showPraiseCount;
            }

            public void setShowPraiseCount(int showPraiseCount) {
                this.showPraiseCount = showPraiseCount;
            }

            public int getShowShareCount() {
                return showShareCount;
            }

            public void setShowShareCount(int showShareCount) {
                this.showShareCount = showShareCount;
            }

            public int getShowTestCount() {
                return showTestCount;
            }

            public void setShowTestCount(int showTestCount) {
                this.showTestCount = showTestCount;
            }

            public int getIsRecommend() {
                return isRecommend;
            }

            public void setIsRecommend(int isRecommend) {
                this.isRecommend = isRecommend;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(int updateTime) {
                this.updateTime = updateTime;
            }
        }

        /**
         * Like ArticleListBean plus the page address of the test.
         */
        public static class TestListBean extends ArticleListBean {

            /**
             * The only field TestListBean adds; a row built as a plain ArticleListBean has no
             * place for it.
             */
            private String h5Url;

            public String getH5Url() {
                return h5Url;
            }

            public void setH5Url(String h5Url) {
                this.h5Url = h5Url;
            }
        }

        /**
         * serviceType: 1 通话, 2 文字, 3 / 4 套餐. evaluateTime is unix seconds.
         */
        public static class EvaluateListBean extends ItemBean {
        }

        /**
         * One row of a paged article, test or evaluation list.
         */
        public static class ItemBean extends TestListBean {

            /**
             * These are ints that read 0 until set, the same as an unset articleId inherited from
             * above.
             */
            private int evaluateId;
            private int uid;
            /**
             * ItemBean declares its own nickname and avatar; ArticleListBean has neither, so these
             * do not hide inherited fields.
             */
            private String nickname;
            private String avatar;
            /**
             * An int code in which 3 and 4 share one meaning, so a switch on it needs both cases.
             */
            private int serviceType;
            /**
             * Four int ratings with no range check, so any int, including a negative one, is
             * stored as given.
             */
            private int satisficing;
            private int attitudeStar;
            private int abilityStar;
            private int speedStar;
            /**
             * The same int seconds form as updateTime inherited from ArticleListBean; the two are
             * separate fields, and nothing copies one to the other.
             */
            private int evaluateTime;
            /**
             * ItemBean's own text field, distinct from description inherited from ArticleListBean.
             */
            private String content;
            /**
             * One String rather than a list, unlike tags in TeacherInfoBeans; any splitting into
             * separate tags happens outside this class.
             */
            private String evalTags;

            public int getEvaluateId() {
                return evaluateId;
            }

            public void setEvaluateId(int evaluateId) {
                this.evaluateId = evaluateId;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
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

            public int getServiceType() {
                return serviceType;
            }

            public void setServiceType(int serviceType) {
                this.serviceType = serviceType;
            }

            public int getSatisficing() {
                return satisficing;
            }

            public void setSatisficing(int satisficing) {
                this.satisficing = satisficing;
            }

            public int getAttitudeStar() {
                return attitudeStar;
            }

            public void setAttitudeStar(int attitudeStar) {
                this.attitudeStar = attitudeStar;
            }

            public int getAbilityStar() {
                return abilityStar;
            }

            public void setAbilityStar(int abilityStar) {
                this.abilityStar = abilityStar;
            }

            public int getSpeedStar() {
                return speedStar;
            }

            public void setSpeedStar(int speedStar) {
                this.speedStar = speedStar;
            }

            public int getEvaluateTime() {
                return evaluateTime;
            }

            public void setEvaluateTime(int evaluateTime) {
                this.evaluateTime = evaluateTime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getEvalTags() {
                return evalTags;
            }

            public void setEvalTags(String evalTags) {
                this.evalTags = evalTags;
            }
        }
    }
}
