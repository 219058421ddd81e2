package cn.synenor.custom.basic.mapper;

import cn.synenor.commons.bean.CustAlertProblemThres;
import cn.synenor.commons.bean.Meta_Config;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * @FileName CustomBasicMapper.java
 */
@Repository
public interface CustomBasicMapper {

       /**
        * 插入到指标数据中
        */
       void addThers(@Param("schema")String schema, @Param("problemThres")CustAlertProblemThres problemThres,@Param("table")String table);

       /**
        * 更新问题项的健康基线和等级
        */
       void updateThers(@Param("schema") String schema, @Param("problemThres") CustAlertProblemThres problemThres,@Param("table") String table);



        /**
        * 获取系统配置列表
        * @param schema
        * @param table
        * @return
        */
       List<Meta_Config> getSystemConfigs(@Param("schema") String schema, @Param("meta_config") String table);

       /**
        * 根据类型进行更新系统配置实体
        * @return
        */
       int updateSystemConfigs(@Param("config") Meta_Config config, @Param("schema") String schemaName, @Param("meta_config") String table);

       /**
        * 更新模版
        * @param schemaName
        * @param hostMonitor
        * @return
        */
       int updateHostMonitem(@Param("schema") String schemaName, @Param("hostMonitor") String hostMonitor);

       /**
        * 更新监控配置表中的SQL
        * @param schema
        * @param table
        * @param sql
        * @param funcname
        */
       void updateMonconf(@Param("schema") String schema, @Param("table")String table, @Param("sql") String sql, @Param("funcname") String funcname);

       /**
        * 查询每个问题项ID的健康基线和等级
        * @return
        */
       List<Map<String, Object>> selectHealthInfo(@Param("problemItemIdList") List<Integer> problemItemIdList);
}
