/*
 * A serializable tree of grade data: an int gradeSituation and a map from Integer keys to lists of
 * AdditionalPropBean questions, each of which holds a list of OptionsBean choices. Every method
 * plainly gets or sets one field and hands maps and lists out as the same instances, so edits
 * through a getter change this object.
 */
package com.normerex.cat_practice.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class UserGradeInfo implements Serializable {

    private int gradeSituation;//段位描述

    /**
     * Null until set. Keys are Integer, so lookups with an int are boxed, and iteration order
     * depends on the Map implementation passed to the setter.
     */
    private Map<Integer, List<AdditionalPropBean>> gradeQuestionsMap;//选择项

    public Map<Integer, List<AdditionalPropBean>> getGradeQuestionsMap() {
        return gradeQuestionsMap;
    }

    public int getGradeSituation() {
        return gradeSituation;
    }

    public void setGradeQuestionsMap(Map<Integer, List<AdditionalPropBean>> gradeQuestionsMap) {
        this.gradeQuestionsMap = gradeQuestionsMap;
    }

    public void setGradeSituation(int gradeSituation) {
        this.gradeSituation = gradeSituation;
    }

    /**
     * One question, with its own gradeSituation, a code, a label, a name and a list of options.
     * Nothing here checks that its gradeSituation matches the outer one or the map key it sits
     * under.
     */
    public static class AdditionalPropBean implements Serializable {
        private int gradeSituation;
        private List<OptionsBean> options;
        private String questionCode;
        private String questionLabel;
        private String questionName;

        public int getGradeSituation() {
            return gradeSituation;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public String getQuestionCode() {
            return questionCode;
        }

        public String getQuestionLabel() {
            return questionLabel;
        }

        public String getQuestionName() {
            return questionName;
        }

        public void setGradeSituation(int gradeSituation) {
            this.gradeSituation = gradeSituation;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        public void setQuestionCode(String questionCode) {
            this.questionCode = questionCode;
        }

        public void setQuestionLabel(String questionLabel) {
            this.questionLabel = questionLabel;
        }

        public void setQuestionName(String questionName) {
            this.questionName = questionName;
        }


        public static class OptionsBean implements Serializable {
            /**
             * The trailing note gives meaning only to 0, and nothing here stops several options in
             * one list from all being nonzero.
             */
            private int isSelected;//0-未选择
            private String optionName;
            private int optionValue;

            public int getIsSelected() {
                return isSelected;
            }

            public String getOptionName() {
                return optionName;
            }

            public int getOptionValue() {
                return optionValue;
            }

            public void setIsSelected(int isSelected) {
                this.isSelected = isSelected;
            }

            public void setOptionName(String optionName) {
                this.optionName = optionName;
            }

            public void setOptionValue(int optionValue) {
                this.optionValue = optionValue;
            }
        }
    }


}
