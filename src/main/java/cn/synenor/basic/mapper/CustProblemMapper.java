package cn.synenor.basic.mapper;

import cn.synenor.basic.domain.vo.ProblemThresVO;
import cn.synenor.commons.bean.CustAlertProblemThres;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 告警项和问题项
 */
@Repository
public interface CustProblemMapper {

    /**
     * 同一服务类型和对象类型下同名项的数量
     */
    Integer queryCountByName(@Param("schema") String schema, @Param("problemThres") CustAlertProblemThres problemThres,
                             @Param("table") String table);

    /**
     * 模板的告警项
     */
    List<ProblemThresVO> queryAlertByTemplate(@Param("schema") String schema, @Param("table") String table,
                                              @Param("templateid") Integer templateid, @Param("servicetype") String servicetype,
                                              @Param("targettype") String targettype, @Param("dbid") Integer dbid);
}
