package cn.synenor.basic.domain.vo;

import cn.synenor.commons.bean.CustAlertProblemThres;

/**
 * 模板中的告警项
 */
public class ProblemThresVO extends CustAlertProblemThres {
}
