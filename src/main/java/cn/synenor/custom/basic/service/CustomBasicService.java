/*
 * Keeps customer-specific settings and user, department and role records for the current tenant
 * schema, which each method reads from UserUtil on every call while table names come from
 * PerfConfigManager constants. It covers alert and problem threshold items, system configuration,
 * password checks, department authority and the function menu. updateSystemConfigs can rebuild an
 * Oracle slow-SQL collection query and push the change to the data-capture cache. addDept and
 * updateDept chain into insertAuthos and then updateDscAutho, and updateDept finishes through
 * updateRole. Each department or role change ends by sending the affected user ids to the gateway
 * cache notifier.
 */
package cn.synenor.custom.basic.service;

import cn.synenor.basic.domain.BasicConfig;
import cn.synenor.basic.domain.DataCaptureCacheMonconfDTO;
import cn.synenor.basic.domain.Department;
import cn.synenor.basic.domain.META_DEPT_AUTHO;
import cn.synenor.basic.domain.META_ROLE_AUTHO;
import cn.synenor.basic.domain.Meta_Resource;
import cn.synenor.basic.domain.Ndtm_UserInfo;
import cn.synenor.basic.domain.vo.CustomPageInfo;
import cn.synenor.basic.domain.vo.DmpDepartmentVO;
import cn.synenor.basic.domain.vo.Meta_RoleInfoVO;
import cn.synenor.basic.domain.vo.PageVO;
import cn.synenor.basic.domain.vo.ProblemThresVO;
import cn.synenor.basic.mapper.CustProblemMapper;
import cn.synenor.basic.mapper.DepartmentAuthoMapper;
import cn.synenor.basic.mapper.DepartmentMapper;
import cn.synenor.basic.mapper.DscAuthorityMapper;
import cn.synenor.basic.mapper.MetaRoleAuthoMapper;
import cn.synenor.basic.mapper.MetaRoleExamineAuthMapper;
import cn.synenor.basic.mapper.Meta_RoleMapper;
import cn.synenor.basic.mapper.Meta_UserInfoMapper;
import cn.synenor.basic.mapper.Ndtm_UserInfoMapper;
import cn.synenor.basic.service.dscauthority.DscAuthorityService;
import cn.synenor.basic.service.usercenter.DepartmentService;
import cn.synenor.basic.service.usercenter.RoleInfoService;
import cn.synenor.basic.service.usercenter.TemplateService;
import cn.synenor.basic.service.usercenter.UserInfoService;
import cn.synenor.basic.utils.BasicCommonUtil;
import cn.synenor.basic.utils.ImageVerificationUtil;
import cn.synenor.basic.utils.LocalGatewayUtil;
import cn.synenor.basic.utils.PerfConfigManager;
import cn.synenor.basic.utils.client.DataCaptureCacheUtil;
import cn.synenor.basic.utils.client.LocalCloudUtil;
import cn.synenor.commons.bean.DscAuthorityVo;
import cn.synenor.commons.bean.DscInfo;
import cn.synenor.commons.bean.MetaVO;
import cn.synenor.commons.bean.Meta_Config;
import cn.synenor.commons.bean.Meta_Role;
import cn.synenor.commons.bean.Meta_UserInfo;
import cn.synenor.commons.bean.Meta_UserInfoVO;
import cn.synenor.commons.bean.UserInfo;
import cn.synenor.commons.exception.ArgumentException;
import cn.synenor.commons.exception.CustomException;
import cn.synenor.commons.utils.CmdbUtil;
import cn.synenor.commons.utils.CommonUtil;
import cn.synenor.commons.utils.EncryptUtil;
import cn.synenor.commons.utils.UserUtil;
import cn.synenor.custom.basic.domain.CustAlertProblemThres;
import cn.synenor.custom.basic.domain.DBAuthoMetaAddVO;
import cn.synenor.custom.basic.mapper.CustomBasicMapper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PascalNameFilter;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.github.pagehelper.PageInfo;
import com.github.pagehelper.PageRowBounds;
import com.google.common.collect.Lists;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring bean with no mutable state of its own beyond injected collaborators, so concurrent
 * requests share nothing but the mappers and utilities.
 */
@Service
public class CustomBasicService {
	@Autowired
	private CustProblemMapper custProblemMapper;

	@Autowired
	private CustomBasicMapper customBasicMapper;
	
	@Autowired
	private DataCaptureCacheUtil dataCaptureCacheUtil;

	@Autowired
	private TemplateService templateService;

	@Autowired
	private UserInfoService userInfoService;

	@Autowired
	private Meta_UserInfoMapper meta_userInfoMapper;

	@Autowired
	private Ndtm_UserInfoMapper ndtm_UserInfoMapper;
	@Autowired
	private BasicConfig basicConfig;
	@Autowired
	private DepartmentMapper departmentMapper;
	@Autowired
	private DepartmentService departmentService;
	@Autowired
	private CmdbUtil cmdbUtil;
	@Autowired
	private DepartmentAuthoMapper departmentAuthoMapper;

	/**
	 * roleInfoMapper and meta_roleMapper are both typed Meta_RoleMapper, and the methods below use
	 * them interchangeably.
	 */
	@Autowired
	private Meta_RoleMapper roleInfoMapper;
	@Autowired
	private Meta_RoleMapper meta_roleMapper;
	/**
	 * Injected as a lazily resolved proxy, so the RoleInfoService bean is looked up on first use
	 * rather than when this bean is built.
	 */
	@Autowired
	@Lazy
	private RoleInfoService roleInfoService;

	@Autowired
	DscAuthorityMapper dscAuthorityMapper;
	@Autowired
	LocalGatewayUtil localGatewayUtil;
	@Autowired
	private ImageVerificationUtil imageVerificationUtil;
	@Autowired
	private LocalCloudUtil localCloudUtil;
	@Autowired
	private MetaRoleAuthoMapper metaRoleAuthoMapper;
	@Autowired
	private MetaRoleExamineAuthMapper metaRoleExamineMapper;
	@Autowired
	private DscAuthorityService dscAuthorityService;

	private static final Logger log = LoggerFactory.getLogger(CustomBasicService.class);

	/**
	 * Stores a new alert or problem item after a duplicate-name count in the current schema, and
	 * returns "Y" on success; a null argument skips everything and throws the data-lost error at
	 * the end.
	 */
	public String addAlertItem(CustAlertProblemThres problemThres) {
		if (problemThres != null) {
			String schema = UserUtil.getSchema();
			Integer count = custProblemMapper.queryCountByName(schema, problemThres, PerfConfigManager.META_PROBLEM_THRES);
			if(count>0) {
				// The error label follows PROBLEM_ALERT case-insensitively: "alert" or "ALERT"
				// gives 告警项, and any other value, null included, gives 问题项.
				String name="ALERT".equalsIgnoreCase(problemThres.getPROBLEM_ALERT())?"告警项":"问题项";
				throw new CustomException(600,name+"名称已经存在，请修改"+name+"名称后再次提交【同一对象类型的"+name+"名称不能重复】！");
			}
			// New items always get DBID 0 and the current time as first configuration time,
			// whatever the caller sent.
			problemThres.setDBID(0);
			problemThres.setFIRSTCONFIGTIME(new Timestamp(System.currentTimeMillis()));
			// 状态类告警项不需要阈值
			if ("STATE".equals(problemThres.getUNIT())) {
				// For unit "STATE" all four threshold fields are cleared, so any values the client
				// sent are discarded rather than stored.
				problemThres.setVALUE_A(null);
				problemThres.setVALUE_AMODE(null);
				problemThres.setVALUE_B(null);
				problemThres.setVALUE_BMODE(null);
			} else {
				// Every non-state item needs at least the general value and its comparison mode;
				// the B pair stays optional.
				if (problemThres.getVALUE_A() == null || problemThres.getVALUE_AMODE() == null) {
					throw new CustomException(600, "保存失败，一般值必须填写！");
				}
			}
			// 特殊解除标识默认为Y
			problemThres.setSENDWAY("{\"SPECIALRELIEVE\":\"Y\" }");
			// SENDWAY has just been overwritten with a fixed JSON string, so a SENDWAY supplied by
			// the caller never reaches the table.
			customBasicMapper.addThers(UserUtil.getSchema(), problemThres, PerfConfigManager.META_PROBLEM_THRES);
			return "Y";
		}
		throw new CustomException(600, "保存失败，数据丢失出现异常！");
	}

	/**
	 * A null argument is silently ignored; a non-null one needs item id, problem type and item
	 * type, and an ArgumentException is thrown otherwise.
	 */
	public void updateProblemItem(CustAlertProblemThres problemThres) {

		if (problemThres != null) {
			if (problemThres.getPROBLEM_ITEM_ID() == null || problemThres.getPROBLEM_TYPE() == null
					|| problemThres.getPROBLEM_ITEM_TYPE() == null) {
				throw new ArgumentException("缺少必要的参数");
			}
			customBasicMapper.updateThers(UserUtil.getSchema(), problemThres, PerfConfigManager.META_PROBLEM_THRES);
		}
	}

	public void updateSystemConfigs(Meta_Config meta_Config) throws Exception {
		String schema = UserUtil.getSchema();
		EncryptUtil util = new EncryptUtil();
		// A blank or null SMTP password leaves the field as sent. Otherwise the stored value is
		// compared first: a match means the client echoed back the already encrypted value, which
		// is kept, and any other value is encrypted with EncryptUtil.
		if (meta_Config.getSMTPPASSWORD() != null && meta_Config.getSMTPPASSWORD().trim().length() > 0) {
			List<Meta_Config> systemConfigsList = customBasicMapper.getSystemConfigs(schema, PerfConfigManager.META_CONFIG);
			if (systemConfigsList == null || systemConfigsList.size() == 0) {
				throw new ArgumentException("系统配置不存在,请联系维护人员！");
			}
			String smtpPass = systemConfigsList.get(0).getSMTPPASSWORD();
			if(StringUtils.isNotEmpty(smtpPass)&&smtpPass.equals(meta_Config.getSMTPPASSWORD())) {
				meta_Config.setSMTPPASSWORD(smtpPass);
			}else {
				meta_Config.setSMTPPASSWORD(util.encrypt(meta_Config.getSMTPPASSWORD()));	
			}
		}
		//如果最大归档日志为空则赋值默认为500，最小归档日志为空则赋值默认为200
		if(meta_Config.getMAXNUM() == null) {
			// Missing archive-log limits default to a maximum of 500 and a minimum of 200 before
			// the update is written.
			meta_Config.setMAXNUM(500);
		}
		if(meta_Config.getMINNUM() == null) {
			meta_Config.setMINNUM(200);
		}
		//读取ips  判断格式
		if(StringUtils.isNotEmpty(meta_Config.getOPERATIONIP())) {
			// OPERATIONIP is a semicolon-separated list. Empty pieces, as in "a;;b" or a trailing
			// ";", are skipped, and the first bad entry throws with that entry in the message.
			String[] ips = meta_Config.getOPERATIONIP().split(";");
			String REGX_IP = "((25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]\\d|\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]\\d|\\d)";
			String REGX_IPB = REGX_IP + "\\-" + REGX_IP;
			for(int i=0;i<ips.length;i++) {
				String ip = ips[i];
				if(StringUtils.isEmpty(ip)) {
					continue;
				}
				if(ip.contains("-")) {
					if(!ip.matches(REGX_IPB)) {
						throw new CustomException(600,ip+"格式不正确");
					}
				}else {
					if(!ip.matches(REGX_IP)) {
						throw new CustomException(600,ip+"格式不正确");
					}
				}
			}
		}
		// Only the value "N" triggers the host-monitor item update; null or any other value leaves
		// those items alone.
		if("N".equals(meta_Config.getHOST_MONITOR())) { //如果主机监控没有开启, 更新主机监控配置项
			customBasicMapper.updateHostMonitem(schema,PerfConfigManager.HOST_MONITOR);
		}
		// The old row is read before updateSystemConfigs writes, so oldConfig still holds the
		// previous slow-SQL thresholds for the comparison below.
		Meta_Config oldConfig = customBasicMapper.getSystemConfigs(schema, PerfConfigManager.META_CONFIG).get(0);

		//更新系统配置
		customBasicMapper.updateSystemConfigs(meta_Config, schema, PerfConfigManager.META_CONFIG);
		// A threshold missing from the request falls back to the stored one, so leaving it out
		// never counts as a change. For example, stored 10 and 1000 with a request of only 20
		// executions gives 20 and 1000, which differs and rebuilds the query.
		Integer thresholdExections = meta_Config.getTHRESHOLD_EXECTIONS() != null ? meta_Config.getTHRESHOLD_EXECTIONS() : oldConfig.getTHRESHOLD_EXECTIONS();
		Integer thresholdAvgElapsedTime = meta_Config.getTHRESHOLD_AVG_ELAPSED_TIME() != null ? meta_Config.getTHRESHOLD_AVG_ELAPSED_TIME() : oldConfig.getTHRESHOLD_AVG_ELAPSED_TIME();
		// {系统配置}-{慢SQL收集阈值配置项修改时}
		if(!Objects.equals(oldConfig.getTHRESHOLD_EXECTIONS(), thresholdExections) || !Objects.equals(oldConfig.getTHRESHOLD_AVG_ELAPSED_TIME(), thresholdAvgElapsedTime)){
			String sql = "/*NDTM*/SELECT * FROM (\n" +
					"SELECT sqs.instance_number,\n" +
					"       sqs.sql_id,\n" +
					"       sqs.dbid as oracle_dbid,\n" +
					"       sqs.parsing_schema_name as parsing_schema_name,\n" +
					"       CAST(DBMS_LOB.SUBSTR(sqt.sql_text, 50, 1) AS VARCHAR2(100)) AS sql_text_brief,\n" +
					"       CAST(DBMS_LOB.SUBSTR(sqt.sql_text, 1024, 1) AS VARCHAR2(1024)) AS sql_fulltext,\n" +
					"       ROUND(DECODE(SUM(sqs.executions_delta), 0, 0, SUM(sqs.elapsed_time_delta)/1000/SUM(sqs.executions_delta)), 2) AS AVG_ELAPSED_TIME,\n" +
					"       ROUND(DECODE(SUM(sqs.executions_delta), 0, 0, SUM(sqs.cpu_time_delta)/1000/SUM(sqs.executions_delta)), 2) AS AVG_CPU_TIME,\n" +
					"       SUM(sqs.executions_delta) AS exections,\n" +
					"       SUM(sqs.disk_reads_delta) AS total_disk_reads,\n" +
					"       SUM(sqs.buffer_gets_delta) AS total_buffer_gets,\n" +
					"       null AS IS_USE_BIND_VARIBLES,\n" +
					"       {exections} as threshold_exections,\n" +
					"       {avg_elapsed_time} as threshold_avg_elapsed_time,\n" +
					"       '待发送' as status\n" +
					"FROM dba_hist_sqlstat sqs, dba_hist_sqltext sqt, dba_hist_snapshot sns\n" +
					"WHERE sqs.instance_number = sns.instance_number\n" +
					"AND sqs.dbid = sns.dbid\n" +
					"AND sqs.snap_id = sns.snap_id\n" +
					"AND sqs.dbid = sqt.dbid\n" +
					"AND sqs.sql_id = sqt.sql_id\n" +
					"AND CAST(sns.end_interval_time AS DATE) BETWEEN SYSDATE - INTERVAL '60' MINUTE AND SYSDATE\n" +
					"AND CAST(DBMS_LOB.SUBSTR(sqt.sql_text, 50, 1) AS VARCHAR2(100)) NOT LIKE '%/*NDTM*/%'\n" +
					"AND not exists (SELECT username\n" +
					"                FROM dba_users\n" +
					"                WHERE created < (SELECT created FROM v$database)\n" +
					"                AND sqs.parsing_schema_name = dba_users.username\n" +
					"               )\n" +
					"AND sqs.parsing_schema_name NOT IN ('NBCBXJ', 'DBMON', 'DBSNMP','SYSTEM','SYS')\n" +
					"GROUP BY sqs.instance_number,\n" +
					"         sqs.sql_id,\n" +
					"         sqs.dbid,\n" +
					"         sqs.parsing_schema_name,\n" +
					"         CAST(DBMS_LOB.SUBSTR(sqt.sql_text, 50, 1) AS VARCHAR2(100)),\n" +
					"         CAST(DBMS_LOB.SUBSTR(sqt.sql_text, 1024, 1) AS VARCHAR2(1024))\n" +
					"ORDER BY SUM(sqs.executions_delta) DESC NULLS LAST,\n" +
					"         ROUND(DECODE(SUM(sqs.executions_delta), 0, 0, SUM(sqs.elapsed_time_delta)/1000/SUM(sqs.executions_delta)), 2) DESC NULLS LAST   \n" +
					"       ) \n" +
					"       WHERE exections >= {exections} and AVG_ELAPSED_TIME >= {avg_elapsed_time}";
			// Plain string replacement fills every occurrence of each placeholder, both the echoed
			// threshold columns and the outer WHERE. With 50 and 200 the filter becomes "exections
			// >= 50 and AVG_ELAPSED_TIME >= 200".
			String finalSql = sql.replace("{exections}",thresholdExections.toString()).replace("{avg_elapsed_time}",thresholdAvgElapsedTime.toString());
			// The schema "cust1", table "db_monconf" and key "ORA_SLOWSQL" are fixed literals
			// here, independent of the current user's schema.
			customBasicMapper.updateMonconf("cust1", "db_monconf", finalSql, "ORA_SLOWSQL");
			// After the row is rewritten, the ORACLE / ORA_SLOWSQL / DB identifier is pushed
			// through the data-capture cache utility.
			DataCaptureCacheMonconfDTO param = new DataCaptureCacheMonconfDTO();
			param.setTargetType("ORACLE");
			param.setFuncname("ORA_SLOWSQL");
			param.setServiceType("DB");
			dataCaptureCacheUtil.monconfPush(param);
		}
	}

	/**
	 * Builds the list of Oracle alert configurations whose health baseline is "Y", using template
	 * 6 with fixed DB/ORACLE arguments and -1.
	 */
	public List<Map<String, Object>> getAlertConfigList() throws Exception {
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = templateService.templateConfig(6, "DB", "ORACLE", -1);
		List<ProblemThresVO> alertVOList = (List<ProblemThresVO>) map.get("alert_cfg");
		// No alert entries returns at once, before the health query, so selectHealthInfo never
		// receives an empty id list.
		if (CollectionUtils.isEmpty(alertVOList)) {
			return new ArrayList<Map<String, Object>>();
		}
		List<Integer> problemItemIdList = alertVOList.stream().map(alertVO -> alertVO.getPROBLEM_ITEM_ID())
				.collect(Collectors.toList());
		// One batch query fetches health rows for all item ids, and the nested loop below pairs
		// each alert with them in memory.
		List<Map<String, Object>> healthMapList = customBasicMapper.selectHealthInfo(problemItemIdList);

		for (ProblemThresVO problemThresVO : alertVOList) {
			Integer problem_item_id = problemThresVO.getPROBLEM_ITEM_ID();
			for (Map<String, Object> healthMap : healthMapList) {
				if (problem_item_id.equals(healthMap.get("PROBLEM_ITEM_ID"))) {
					// The VO goes through JSON with PascalNameFilter, which upper-cases the first
					// character of each key, and comes back as a mutable map that can take the two
					// health fields.
					Map problemThresMap = JSON.parseObject(
							JSONObject.toJSONString(problemThresVO, new PascalNameFilter()),
							Map.class);
					problemThresMap.put("HEALTH_BASELINE", healthMap.get("HEALTH_BASELINE"));
					problemThresMap.put("HEALTH_BASELINE_LEVEL", healthMap.get("HEALTH_BASELINE_LEVEL"));
					// String.valueOf turns a missing baseline into "null", so only an explicit "Y"
					// keeps the item; alerts with no matching health row are never added.
					if ("Y".equals(String.valueOf(healthMap.get("HEALTH_BASELINE")))) {
						result.add(problemThresMap);
					}
					// Only the first health row with the same item id is used for each alert.
					break;
				}
			}
		}

		return result;
	}

	/**
	 * 修改用户的密码
	 * 
	 * @param oldpassword 旧密码
	 * @param password    新密码
	 * @param userName    用户名
	 * @throws Exception
	 */
	@Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
	public void resetPwd(String oldpassword, String password, String userName) throws Exception {
		// 根据用户名获取用户的信息
		UserInfo userInfo = userInfoService.getUsersByName(userName);
		// Looking up by name first turns an unknown user into a 500 error before any password work
		// is done.
		if (userInfo == null) {
			log.debug("示例客户修改用户密码，未找到该用户信息：" + userName);
			throw new CustomException(500, "未查询到当前用户信息！");
		}
		// The VO carries id and name from the stored user record, so checkAndGetPwd's name
		// comparison passes whenever the id still resolves to that user in the current schema.
		Meta_UserInfoVO meta_userInfoVO = new Meta_UserInfoVO();

		meta_userInfoVO.setUSERID(userInfo.getUserid());
		meta_userInfoVO.setNAME(userInfo.getName());
		meta_userInfoVO.setOLDPASSWORD(oldpassword);
		meta_userInfoVO.setPASSWORD(password);

		// 先校验用户的信息是否正确，再判断能否修改
		password = checkAndGetPwd(meta_userInfoVO, true);
		// checkAndGetPwd returns null only for the literal new password "***", and here that case
		// ends in this exception.
		if (password == null) {
			throw new CustomException(600, "原密码输入不正确，修改失败！");
		}
		// 更改密码系统的密码数据
		Ndtm_UserInfo ndtm_UserInfo = new Ndtm_UserInfo();
		// The same encrypted value goes to two tables: the user table in the fixed "ndtmdb" schema
		// keyed by user name, and the meta user table in the user's own schema keyed by user id.
		// Both writes run in this method's transaction, which rolls back on any Exception.
		ndtm_UserInfo.setUSERPASS(password);
		ndtm_UserInfo.setUSERNAME(userInfo.getName());
		ndtm_UserInfoMapper.updateUser(ndtm_UserInfo, "ndtmdb", PerfConfigManager.NDTM_USER);
		Meta_UserInfo meta_userInfo = new Meta_UserInfo();
		meta_userInfo.setUSERID(userInfo.getUserid());
		meta_userInfo.setPASSWORD(password);
		meta_userInfoMapper.updateUserPwd(meta_userInfo, userInfo.getSchema(), PerfConfigManager.META_USER);
	}

	/**
	 * 验证和处理用户输入的信息
	 * 
	 * @param meta_userInfoVO 用户相关信息
	 * @param onlyPwd         是否只修改密码，true 为用户修改自己的密码，fasle 修改的是用户的其他信息
	 * @return 处理之后的密码
	 * @throws Exception
	 */
	public String checkAndGetPwd(Meta_UserInfoVO meta_userInfoVO, boolean onlyPwd) throws Exception {
		// 查询原用户数据
		List<Meta_UserInfo> userInfoList = meta_userInfoMapper.getUserByUserId(meta_userInfoVO.getUSERID(),
				UserUtil.getSchema(), PerfConfigManager.META_USER);

		// The user is looked up by id in the current schema; a missing row means the account was
		// deleted.
		if (userInfoList == null || userInfoList.size() == 0) {
			throw new CustomException(600, "当前用户已经被删除!");
		}
		Meta_UserInfo userInfo = userInfoList.get(0);
		// 校验用户名是否被改动过
		if (!userInfo.getNAME().equals(meta_userInfoVO.getNAME())) {
			// The supplied name must equal the stored name exactly, so a request pairing one
			// user's id with another name is refused.
			throw new CustomException(600, "传入信息不正确，请核对信息!");
		}
		String password = meta_userInfoVO.getPASSWORD();// 新密码
		String oldpassword = meta_userInfoVO.getOLDPASSWORD();// 原密码

		// 如果新的密码是*号，则不修改密码
		if ("***".equals(password)) {
			// null tells callers to leave the password unchanged; this check comes before the
			// empty-password check, so "***" is never reported as missing.
			return null;
		}
		// Spring's isEmpty counts only null and "" as empty, so a password of spaces passes here.
		// The old password is required only when the user changes their own password.
		if (org.springframework.util.StringUtils.isEmpty(password)
				|| (onlyPwd && org.springframework.util.StringUtils.isEmpty(oldpassword))) {
			throw new CustomException(600, "缺少必要参数!");
		}
		// 使用BCryptPasswordEncoder进行密码比对
		BCryptPasswordEncoder encoder = new BCryptPasswordEncoder();
		// 如果只修改密码 校验原密码是否一致
		if (onlyPwd) {
			// BCrypt matching takes the plaintext old password and the stored hash, reading the
			// salt from the hash itself.
			if (!encoder.matches(oldpassword, userInfo.getPASSWORD())) {
				throw new CustomException(600, "原密码输入有误，修改用户信息失败!");
			}
			// 新密码不能和原密码一致
			if (oldpassword.equals(password)) {
				throw new CustomException(600, "新密码不能与原密码一致!");
			}
		} else {
			// 后台维护时使用数据库中保存的原密码进行比对
			oldpassword = userInfo.getPASSWORD();
			// 新密码不能和原密码一致
			if (encoder.matches(password, oldpassword)) {
				// In administrative maintenance there is no old password input, so the new
				// password is hashed-compared against the stored one instead.
				throw new CustomException(600, "新密码不能与原密码一致!");
			}
		}
		// 新密码不能和用户名一致
		if (password.equals(userInfo.getNAME())) {
			throw new CustomException(600, "密码不能和用户名一致!");
		}
		// The return value is what callers persist; encryption depends on the configured company
		// value through CommonUtil.encryptUserPwd.
		return CommonUtil.encryptUserPwd(password, basicConfig.getCompany());
	}

	public List<?> getAllDeptList(PageVO pageVO) throws Exception {
		// 使用admin管理员进行部门信息的查询
		UserInfo userInfo = userInfoService.getUsersByName("admin");
		UserUtil.setAsyncUserInfo(userInfo);
		String schema = UserUtil.getSchema();
		pageVO.setSort(
				cn.synenor.basic.utils.CommonUtil.getSortStatement(pageVO.getSort(), Department.class));

		// Paging needs both offset and limit; if either is missing the full list is returned,
		// joined with role and user tables.
		if (pageVO.getOffset() != null && pageVO.getLimit() != null) {
			List<Department> departmentList = departmentMapper.queryListByPage(schema,
					PerfConfigManager.META_DEPAERMENT, new PageRowBounds(pageVO.getOffset(), pageVO.getLimit()),
					pageVO);
			// PageInfo reads the total that PageHelper attaches to the list returned for the
			// PageRowBounds query.
			PageInfo<Department> page = new PageInfo<>(departmentList);

			CustomPageInfo pageInfo = new CustomPageInfo();
			pageInfo.setTotal(page.getTotal());
			pageInfo.setData(departmentList);

			// In paged mode the result is a one-element list holding the CustomPageInfo with total
			// and page data, not the departments themselves.
			List<Object> resultList = new ArrayList<>();
			resultList.add(pageInfo);
			return resultList;
		}
		return departmentMapper.queryList(schema, PerfConfigManager.META_DEPAERMENT, PerfConfigManager.META_ROLE,
				PerfConfigManager.META_USER_ROLE, PerfConfigManager.META_USER);
	}

	/**
	 * 验证指定用户的密码是否一致
	 * 
	 * @param userName 用户名
	 * @param password 输入的密码
	 * @return 密码验证结果
	 * @throws Exception
	 */
	public Boolean verifyPwd(String userName, String password) throws Exception {
		// 根据用户名获取用户的信息
		UserInfo currentUserInfo = userInfoService.getUsersByName(userName);
		// An unknown user, a missing meta row or a wrong password all give false instead of an
		// exception.
		if (currentUserInfo == null) {
			return false;
		}

		List<Meta_UserInfo> userInfoList = meta_userInfoMapper.getUserByUserId(currentUserInfo.getUserid(),
				UserUtil.getSchema(), PerfConfigManager.META_USER);

		if (userInfoList == null || userInfoList.size() == 0) {
			return false;
		}
		Meta_UserInfo userInfo = userInfoList.get(0);
		// 使用BCryptPasswordEncoder进行密码比对
		BCryptPasswordEncoder encoder = new BCryptPasswordEncoder();
		if (!encoder.matches(password, userInfo.getPASSWORD())) {
			return false;
		}
		return true;
	}

	/**
	 * Inner fastjson pre-filter whose apply returns true for every property, so nothing is
	 * excluded when it is attached to a serializer.
	 */
	class AcceptAllPropertyFilter implements PropertyPreFilter {
		@Override
		public boolean apply(JSONSerializer serializer, Object object, String name) {
			return true;// do not filter out any properties
		}
	}

	/**
	 * Returns DB instances with the department's authority text. checkDeptid rejects null, id 1
	 * and unknown departments first. authoMap is filled in place by DepartmentService under the
	 * keys that dealDbAutho matches.
	 */
	public List<DBAuthoMetaAddVO> getDBAutho(Integer deptid, boolean isView) throws Exception {
		checkDeptid(deptid);
		Map<String, String> authoMap = new HashMap<>();
		departmentService.getDeptAuthoMap(deptid, "DB", authoMap);
		// In view mode with no authority entries the CMDB lookup is skipped and an empty list is
		// returned.
		if (isView && authoMap.size() == 0) {
			return new LinkedList<>();
		}
		return dealDbAutho(authoMap, isView);
	}

	/**
	 * Shared guard for department edits: null id is an argument error, id 1 is the undeletable
	 * global department, and a missing row is an argument error. It returns the current row for
	 * callers to compare against.
	 */
	private Department checkDeptid(Integer deptid) {
		if (deptid == null) {
			throw new ArgumentException("缺少必要参数");
		}
		if (new Integer(1).equals(deptid)) {
			throw new CustomException(600, "全局部门不可修改");
		}
		Department department = departmentMapper.queryByDeptid(deptid, UserUtil.getSchema(),
				PerfConfigManager.META_DEPAERMENT);

		if (department == null) {
			throw new ArgumentException("该部门不存在");
		}

		return department;
	}

	public List<DBAuthoMetaAddVO> dealDbAutho(Map<String, String> authoMap, boolean isView) throws Exception {

		// The CMDB query is unfiltered apart from the "BASIC_AUTHORIZE" argument, so every
		// instance it returns is checked against authoMap.
		List<MetaVO> metaList = cmdbUtil.getDbInfo(null, null, null, null, null, null, null, null,
				"BASIC_AUTHORIZE");

		List<DBAuthoMetaAddVO> resultList = new LinkedList<>();
		String key = "";

		if (metaList != null && metaList.size() > 0) {

			for (int i = 0; i < metaList.size(); i++) {
				MetaVO metaVO = metaList.get(i);

				// Keys take the form product@@dbid for products in DBINST_LIST and GEN@@dbid for
				// all others. For example, an instance with dbid 7 whose product is not listed is
				// looked up as "GEN@@7".
				if (PerfConfigManager.DBINST_LIST.contains(metaVO.getDbproduct())) {
					key = metaVO.getDbproduct() + "@@" + metaVO.getDbid();
				} else {
					key = "GEN@@" + metaVO.getDbid();
				}
				// View mode keeps only authorized instances. Edit mode keeps every instance and
				// sets an empty authority string where none exists, so the client can show all of
				// them.
				if (isView) {
					// 判断该实例是否在部门存在的权限里面
					if (authoMap.containsKey(key)) {
						DBAuthoMetaAddVO dBAuthoMetaVO = new DBAuthoMetaAddVO();
						BeanUtils.copyProperties(metaVO, dBAuthoMetaVO);
						dBAuthoMetaVO.setAutho(authoMap.get(key));
						resultList.add(dBAuthoMetaVO);
					}

				} else {

					DBAuthoMetaAddVO dBAuthoMetaVO = new DBAuthoMetaAddVO();
					BeanUtils.copyProperties(metaVO, dBAuthoMetaVO);

					dBAuthoMetaVO.setAutho("");
					if (authoMap.containsKey(key)) {
						dBAuthoMetaVO.setAutho(authoMap.get(key));
					}

					resultList.add(dBAuthoMetaVO);
				}
			}
		}

		return resultList;
	}

	/**
	 * 添加部门
	 * 
	 * @param department
	 * @throws Exception
	 */
	@Transactional
	public void addDept(Department department) throws Exception {
		// 校验图片验证码是否正确
		imageVerificationUtil.checkValid(department.getVERTIFY());
		// 判断表数据是否存在
		String schema = UserUtil.getSchema();
		String deptname = department.getDeptname();
		Department departmentOld = departmentMapper.queryByDeptname(schema, PerfConfigManager.META_DEPAERMENT,
				deptname);
		if (departmentOld != null) {
			throw new CustomException(600, "部门名称已经存在，请更换名称");
		}
		// 首先插入部门信息，获取部门id
		departmentMapper.insertDepartment(schema, PerfConfigManager.META_DEPAERMENT, department);
		// 获取到部门id后，生成部门管理员的角色

		Meta_RoleInfoVO metaRoleInfoVO = new Meta_RoleInfoVO(
				department.getDeptname() + PerfConfigManager.SUPER_USER_DIRECTOR_TAIL, department.getDeptid(), "Y",
				department.getDeptname() + "的部门主管，拥有该部门的所有资产的管理权限");

		// 设置部门管理员的角色信息
		metaRoleInfoVO.setDbLists(department.getDbLists() == null ? null
				: department.getDbLists().toArray(new String[department.getDbLists().size()]));
		metaRoleInfoVO.setHostLists(department.getHostLists() == null ? null
				: department.getHostLists().toArray(new String[department.getHostLists().size()]));

		// Creates the manager role named deptname plus SUPER_USER_DIRECTOR_TAIL with manage flag
		// "Y". It reads department.getDeptid(), so insertDepartment above must already have left
		// the generated id on the object. The returned role id links users and data-security
		// authority below.
		Integer roleid = roleInfoService.addRoleService(metaRoleInfoVO);

		List<Integer> userLists = department.getUserLists();
		// Listed users leave department 1: their relation to it and their roles under it are
		// deleted, then they are linked to the new department and its manager role. For example,
		// users [5, 8] end up only in the new department.
		if (!org.springframework.util.CollectionUtils.isEmpty(userLists)) {
			departmentAuthoMapper.deleteUserRelByDeptidAndUserids(1, userLists, schema,
					PerfConfigManager.META_DEPAERMENT_USER);
			roleInfoMapper.deleteUserRoleByDeptid(1, userLists, schema, PerfConfigManager.META_USER_ROLE,
					PerfConfigManager.META_ROLE);

			departmentAuthoMapper.insertUserRels(department.getDeptid(), userLists, schema,
					PerfConfigManager.META_DEPAERMENT_USER);
			meta_roleMapper.insertUsers(roleid, userLists, schema, PerfConfigManager.META_USER_ROLE);
		}

		// 插入部门对应的权限数据
		insertAuthos(department, roleid);
		// 通知用户管理方法刷新对应用户的权限信息
		localGatewayUtil.notifyGatewayDelEhCache(department.getUserLists(), null);
	}

	/**
	 * Adds authority rows for the department but deletes none of its existing rows; addDept calls
	 * it for a fresh department and updateDept clears the old rows first. DB entries go through
	 * combineDbAuthoList, while APP, HOST and CLOUD use combineAuthoList.
	 */
	private void insertAuthos(Department department, Integer roleId) {

		List<META_DEPT_AUTHO> resultList = new ArrayList<>();
		Integer deptid = department.getDeptid();
		// 添加数据库资产权限
		departmentService.combineDbAuthoList(department.getDbLists(), resultList, "DB", deptid);
		// 添加应用系统权限
		departmentService.combineAuthoList(department.getAppLists(), resultList, "APP", deptid);
		// 添加主机权限
		departmentService.combineAuthoList(department.getHostLists(), resultList, "HOST", deptid);

		// 添加云平台权限
		DmpDepartmentVO departmentVO = department.getDepartmentVO();

		// Cloud authority is collected only when a DmpDepartmentVO is attached, even if cloud ids
		// are present.
		if (departmentVO != null) {
			departmentService.combineAuthoList(department.getCloudLists(), resultList, "CLOUD", deptid);
		}

		// The batch insert is skipped when no list produced rows, so the mapper never receives an
		// empty list.
		if (resultList.size() > 0) {
			departmentAuthoMapper.addAuthos(resultList, UserUtil.getSchema(), PerfConfigManager.META_DEPARTMENT_AUTHO);
		}

		// For container-cloud products the department VO gets the department's id and name before
		// it is sent to the cloud as a tenant.
		if (UserUtil.getCurrentUser().getProducttype().contains("CONTAINERCLOUD") && departmentVO != null) {
			departmentVO.setId(deptid);
			departmentVO.setName(department.getDeptname());
			// 容器云平台时
			localCloudUtil.manageDepartmentAsTenant(departmentVO);
		}

		// 修改数据安全权限
		updateDscAutho(department, roleId);
	}

	/**
	 * Replaces the data-security grants of the manager role, with type argument 1, by one DB grant
	 * per supported instance in the department's DB list. All grants share one JSON config
	 * allowing query, download, DML and DDL over a long-term window with a 100-row setting.
	 */
	private void updateDscAutho(Department department, Integer roleId) {

		List<DscInfo> dscInfoList = Lists.newArrayList();
		List<String> authoList = department.getDbLists();
		// 获取配置
		DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
		DateTimeFormatter df2 = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
		String starttime = LocalDateTime.now().format(df2);
		// minusYears(-5) adds five years, so the window runs from now to the same moment five
		// years ahead, written as yyyyMMddHHmmss here and as yyyy-MM-dd HH:mm:ss in the Normal
		// fields.
		String endtime = LocalDateTime.now().minusYears(-5).format(df2);
		String starttimeNormal = LocalDateTime.now().format(df);
		String endtimeNormal = LocalDateTime.now().minusYears(-5).format(df);

		String config = "{\"isDql\":true,\"isDownload\":true,\"isDml\":true,\"isDdl\":true,\"dql\":{\"starttime\":\""
				+ starttime + "\" ,\"endtime\":\"" + endtime
				+ "\" ,\"rownums\":\"100\",\"term\":\"long_term\",\"isNoTime\":true,\"noPeriodTimeText\":\"长期\",\"starttimeNormal\":\""
				+ starttimeNormal + "\" ,\"endtimeNormal\":\"" + endtimeNormal
				+ "\" },\"download\":{\"term\":\"long_term\",\"isNoTime\":true,\"noPeriodTimeText\":\"长期\",\"starttime\":\""
				+ starttime + "\" ,\"endtime\":\"" + endtime + "\" ,\"starttimeNormal\":\"" + starttimeNormal
				+ "\" ,\"endtimeNormal\":\"" + endtimeNormal + "\" },\"dml\":{\"starttime\":\"" + starttime
				+ "\" ,\"endtime\":\"" + endtime
				+ "\" ,\"rownums\":\"100\",\"term\":\"long_term\",\"isNoTime\":true,\"noPeriodTimeText\":\"长期\",\"starttimeNormal\":\""
				+ starttimeNormal + "\" ,\"endtimeNormal\":\"" + endtimeNormal
				+ "\" },\"ddl\":{\"term\":\"long_term\",\"isNoTime\":true,\"noPeriodTimeText\":\"长期\",\"starttime\":\""
				+ starttime + "\" ,\"endtime\":\"" + endtime + "\" ,\"starttimeNormal\":\"" + starttimeNormal
				+ "\" ,\"endtimeNormal\":\"" + endtimeNormal + "\" }}" ;

		if (!org.springframework.util.CollectionUtils.isEmpty(authoList)) {
			List<String> dbtypes = Arrays.asList(
					"DB2,ORACLE,MYSQL,GBase 8s,Informix,OCEANBASE,TIDB,MONGODB,DAMENG,GoldenDB,TDSQL MySQL,OPENGAUSS,POSTGRESQL,SQLSERVER"
							.split(","));
			for (String autho : authoList) {
				// Each entry is expected as product@@dbid with a numeric dbid, for example
				// "ORACLE@@12" giving product ORACLE and dbid 12.
				String[] authoArr = autho.split("@@");
				DscInfo dscInfo = new DscInfo();
				dscInfo.setDbid(Integer.valueOf(authoArr[1]));
				dscInfo.setAuthConfig(config);
				dscInfo.setAuthSize("DB");
				dscInfo.setDbproduct(authoArr[0]);
				// Products are matched case-insensitively against the fixed list, so "oracle@@3"
				// is kept and an entry with an unlisted product is dropped.
				if (dbtypes.stream().noneMatch(authoArr[0]::equalsIgnoreCase)) {
					continue;
				}
				dscInfoList.add(dscInfo);
			}
		}
		// Existing grants for the role are always deleted, so an empty or null DB list leaves the
		// role with no data-security grants.
		dscAuthorityMapper.deleteUserOrRole(UserUtil.getSchema(), PerfConfigManager.META_DSC_AUTH, roleId, 1);
		if (!org.springframework.util.CollectionUtils.isEmpty(dscInfoList)) {
			dscAuthorityMapper.batchInsert(UserUtil.getSchema(), PerfConfigManager.META_DSC_AUTH, roleId, 1, "DB",
					dscInfoList);
		}
	}

	/**
	 * 修改部门
	 * 
	 * @param department
	 */
	@Transactional
	public void updateDept(Department department) {

		String schema = UserUtil.getSchema();

		Integer deptid = department.getDeptid();
		boolean nameChange = false;
		// 校验部门是否存在
		Department departmentOld = checkDeptid(deptid);
		// Name-change detection uses the stored row, so the manager role can still be found under
		// its old name below.
		if (!departmentOld.getDeptname().equals(department.getDeptname())) {
			// 获取部门名称是否发生变化
			nameChange = true;
		}
		// 修改部门表数据
		departmentMapper.updateDepartment(schema, PerfConfigManager.META_DEPAERMENT, department);

		// 部门成员的信息
		List<Integer> userLists = department.getUserLists();

		// 判断该部门是否存在一个主管
		Meta_Role role = roleInfoMapper.getByRoleName(schema,
				departmentOld.getDeptname() + PerfConfigManager.SUPER_USER_DIRECTOR_TAIL, deptid,
				PerfConfigManager.META_ROLE);

		// The manager role is looked up by the old name because it is renamed only later. This
		// exception is unchecked, so @Transactional rolls back the department update already made.
		if (role == null) {
			throw new CustomException(600, "部门管理员角色不存在，请联系管理员！");
		}

		if (nameChange) {
			// 部门名称修改之后，修改对应的角色名称，但是先判断新的角色名称是否已经存在
			String manageRoleName = department.getDeptname() + PerfConfigManager.SUPER_USER_DIRECTOR_TAIL;
			String desc = department.getDeptname() + "的部门主管，拥有该部门的所有资产的管理权限";

			Meta_Role roleCheck = roleInfoMapper.getByRoleName(schema, manageRoleName, deptid,
					PerfConfigManager.META_ROLE);
			// The new manager role name must be free within this department; otherwise the rename
			// is refused and the transaction rolls back.
			if (roleCheck != null && roleCheck.getROLENAME() != null) {
				throw new CustomException(600, "当前部门下存在角色名称为：‘" + manageRoleName + "’的角色，请删除后再修改部门名称");
			}

			// 修改角色的名称和描述
			roleInfoMapper.updateRoleNameByDeptidAndRoleid(manageRoleName, desc, deptid, role.getROLEID(), schema,
					PerfConfigManager.META_ROLE);
		}

		// 首先 ，删除当前角色下的成员数据
		roleInfoMapper.delByRoleId(schema, role.getROLEID(), PerfConfigManager.META_USER_ROLE);
		// 删除新角色下的其他用户信息
		roleInfoMapper.deleteUserRoleByRoleid(role.getROLEID(), schema, PerfConfigManager.META_USER_ROLE);

		// Before this block the manager role has lost all members. Listed users are then removed
		// from department 1 and its roles and added to the manager role. Users dropped from the
		// list lose the role, but their relation to this department is not deleted here.
		if (!org.springframework.util.CollectionUtils.isEmpty(userLists)) {
			// 首先需要删除相关的用户关联信息
			departmentAuthoMapper.deleteUserRelByDeptidAndUserids(1, userLists, schema,
					PerfConfigManager.META_DEPAERMENT_USER);

			// 删除相关的用户管理员的关联数据
			roleInfoMapper.deleteUserRoleByDeptid(1, userLists, schema, PerfConfigManager.META_USER_ROLE,
					PerfConfigManager.META_ROLE);

			meta_roleMapper.insertUsers(role.getROLEID(), userLists, schema, PerfConfigManager.META_USER_ROLE);

			// 添加对应的用户部门关联数据，
			// 首先查询相关的部门用户关系
			List<Integer> olduserList = departmentAuthoMapper.queryUserRelsByDeptid(deptid, schema,
					PerfConfigManager.META_DEPAERMENT_USER);

			if (!org.springframework.util.CollectionUtils.isEmpty(olduserList)) {
				userLists.removeAll(olduserList);
			}
			if (!org.springframework.util.CollectionUtils.isEmpty(userLists)) {
				departmentAuthoMapper.insertUserRels(deptid, userLists, schema,
						PerfConfigManager.META_DEPAERMENT_USER);
			}

		}

		// 验证完成之后，修改对应的部门数据
		// 首先，先删除所有当前部门的关联数据
		departmentAuthoMapper.deleteAuthosByDeptid(deptid, schema, PerfConfigManager.META_DEPARTMENT_AUTHO);
		// 添加对应关系
		insertAuthos(department, role.getROLEID());

		// 删除该部门下角色中不在部门权限范围内的权限
		if (deptid != 1) {
			// For every role in the department, and for each of DB, APP, HOST and CLOUD,
			// deleteRelByRoleidAndAutho gets the ids from departmentService.getIdList on the new
			// lists, which narrows role authority to the department's new scope.
			List<Integer> roleidList = roleInfoMapper.queryRoleidByDept(deptid, schema, PerfConfigManager.META_ROLE);
			roleInfoMapper.deleteRelByRoleidAndAutho(schema, PerfConfigManager.META_ROLE_AUTHO, "DB",
					departmentService.getIdList(department.getDbLists()), roleidList);
			roleInfoMapper.deleteRelByRoleidAndAutho(schema, PerfConfigManager.META_ROLE_AUTHO, "APP",
					departmentService.getIdList(department.getAppLists()), roleidList);
			roleInfoMapper.deleteRelByRoleidAndAutho(schema, PerfConfigManager.META_ROLE_AUTHO, "HOST",
					departmentService.getIdList(department.getHostLists()), roleidList);
			roleInfoMapper.deleteRelByRoleidAndAutho(schema, PerfConfigManager.META_ROLE_AUTHO, "CLOUD",
					departmentService.getIdList(department.getCloudLists()), roleidList);
		}

		// 修改部门管理员角色的权限
		Meta_RoleInfoVO metaRoleInfoVO = new Meta_RoleInfoVO(
				department.getDeptname() + PerfConfigManager.SUPER_USER_DIRECTOR_TAIL, department.getDeptid(), "N",
				department.getDeptname() + "的部门主管，拥有该部门的所有资产的管理权限");
		// 设置部门管理员的角色信息
		metaRoleInfoVO.setDbLists(department.getDbLists() == null ? null
				: department.getDbLists().toArray(new String[department.getDbLists().size()]));
		metaRoleInfoVO.setHostLists(department.getHostLists() == null ? null
				: department.getHostLists().toArray(new String[department.getHostLists().size()]));
		// Unlike addDept, this VO carries manage flag "N". updateRole rewrites the role row, its
		// examine entries and, unless the role is built in, its authority rows.
		updateRole(role.getROLEID(), metaRoleInfoVO);
		// 通知用户管理方法修改该部门下的用户权限信息
		List<Integer> useridListByDeptid = departmentMapper.getUseridListByDeptid(schema,
				PerfConfigManager.META_DEPAERMENT_USER, deptid);
		// Members are read back from the database after all changes, so the cache notice covers
		// every current member of the department, not only the users in the request.
		localGatewayUtil.notifyGatewayDelEhCache(useridListByDeptid, null);
	}

	/**
	 * 修改角色信息
	 * 
	 * @param roleId
	 * @param meta_roleInfoVO
	 */
	@Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
	public void updateRole(Integer roleId, Meta_RoleInfoVO meta_roleInfoVO) {

		// 首先修改角色的基本数据
		String schema = UserUtil.getSchema();
		// An empty manage flag defaults to "N" and a missing department to 1 before the role row
		// is updated.
		if (StringUtils.isEmpty(meta_roleInfoVO.getManage())) {
			meta_roleInfoVO.setManage("N");
		}
		if (meta_roleInfoVO.getDeptid() == null) {
			// 部门id为空时，默认放入全局默认的部门里面
			meta_roleInfoVO.setDeptid(1);
		}
		roleInfoMapper.updateRole(meta_roleInfoVO, roleId, schema, PerfConfigManager.META_ROLE);

		// 更新DBA管理人员以及对应的审核人员
		// 先删除对应的数据
		metaRoleExamineMapper.deleteByRoleid(roleId, schema, "META_ROLE_EXAMINE_AUTH");
		// 根据新传入的对应数据插入对应的数据
		roleInfoService.insertExamine(meta_roleInfoVO.getExamineDbMap(), schema, roleId, "DB");
		// Examine rows are deleted and rebuilt from the DB and BDB maps, in the fixed table
		// META_ROLE_EXAMINE_AUTH.
		roleInfoService.insertExamine(meta_roleInfoVO.getExamineBdbMap(), schema, roleId, "BDB");

		// 查询角色映射之后，跳过对内置角色的处理
		Meta_Role meta_role = roleInfoMapper.getByRoleId(schema, roleId, PerfConfigManager.META_ROLE,
				PerfConfigManager.META_DEPAERMENT);
		// Built-in roles return here, so their authority rows, data-security settings and cache
		// notice are all left untouched.
		if (!StringUtils.isEmpty(meta_role.getBUILTIN()) && "Y".equals(meta_role.getBUILTIN())) {
			// 内置角色跳过角色权限的修改
			return;
		}
		// 删除旧的数据
		metaRoleAuthoMapper.delByRoleid(roleId, schema, PerfConfigManager.META_ROLE_AUTHO);

		// 添加权限数据
		List<META_ROLE_AUTHO> list = new ArrayList<>();
		// DB entries use arrayToDbList; every other type goes through arrayToList, which all
		// append to the same list.
		roleInfoService.arrayToDbList(meta_roleInfoVO.getDbLists(), list, "DB", roleId);
		roleInfoService.arrayToList(meta_roleInfoVO.getBdbLists(), list, "BDB", roleId);
		roleInfoService.arrayToList(meta_roleInfoVO.getHostLists(), list, "HOST", roleId);

		// 判断是标准版还是数据仓库
		String producttype = UserUtil.getCurrentUser().getProducttype();
		// DBHOUSE products get BUSINESS, APPSYS and CLUSTER authority; every other product gets
		// RESPOOL and APP authority instead.
		if (!StringUtils.isEmpty(producttype) && BasicCommonUtil.isProductType(producttype, "DBHOUSE")) {
			roleInfoService.arrayToList(meta_roleInfoVO.getBusinessLists(), list, "BUSINESS", roleId);// 添加业务权限
			roleInfoService.arrayToList(meta_roleInfoVO.getAppSysLists(), list, "APPSYS", roleId);// 添加应用系统权限
			roleInfoService.arrayToList(meta_roleInfoVO.getClusterLists(), list, "CLUSTER", roleId);// 添加集群权限

		} else {
			roleInfoService.arrayToList(meta_roleInfoVO.getResPoolLists(), list, "RESPOOL", roleId);
			roleInfoService.arrayToList(meta_roleInfoVO.getAppLists(), list, "APP", roleId);
		}

		DscAuthorityVo dscAuthorityVo = meta_roleInfoVO.getDscAuthorityVo();

		// editUserOrRole runs three times for the same role, with type argument 1 and the same
		// DscAuthorityVo, using codes "3", "2" and "1" in that order.
		dscAuthorityService.editUserOrRole(roleId, 1, dscAuthorityVo, "3");
		dscAuthorityService.editUserOrRole(roleId, 1, dscAuthorityVo, "2");
		dscAuthorityService.editUserOrRole(roleId, 1, dscAuthorityVo, "1");



		// Authority rows are inserted only if any were built; the delete above has already cleared
		// the old ones either way.
		if (list.size() > 0) {
			metaRoleAuthoMapper.addAuthos(list, schema, PerfConfigManager.META_ROLE_AUTHO);
		}

		// 通知用户管理方法刷新对应用户的权限信息
		List<Integer> useridListByRoleid = roleInfoMapper.getUseridListByRoleid(schema,
				PerfConfigManager.META_USER_ROLE, roleId);
		// Users holding the role are read after the change so their cached permissions are
		// dropped.
		localGatewayUtil.notifyGatewayDelEhCache(useridListByRoleid, null);

	}

	/**
	 * 根据角色id获取功能权限信息
	 * 
	 * @param roleId
	 * @return
	 * @throws Exception
	 */
	public List<Meta_Resource> getResourceByRoleId(Integer roleId) throws Exception {
		// A role id of zero or less returns the full menu with nothing marked, as used for a new
		// role.
		List<Meta_Resource> resourceList = getResourceList();
		if (roleId <= 0) {
			return resourceList;
		}

		String schema = UserUtil.getSchema();
		roleInfoMapper.getByRoleId(schema, roleId, PerfConfigManager.META_ROLE,
				PerfConfigManager.META_DEPAERMENT);

		List<Integer> resourceByRoleId = roleInfoMapper.getResourceByRoleId(schema, roleId,
				PerfConfigManager.META_ROLE_RESOURCE);

		// Entries whose id is among the role's resource ids get CHECKED 1. For example, role
		// resources [10, 20] mark exactly those two entries.
		if (resourceByRoleId.size() > 0) {
			resourceList.forEach(meta_resource -> {
				if (resourceByRoleId.contains(meta_resource.getRESOURCEID())) {
					meta_resource.setCHECKED(1);
				}
			});
		}

		return resourceList;
	}

	/**
	 * 获取系统配置的资源列表
	 * 
	 * @return 功能权限的树形层级数据
	 * @throws Exception
	 */
	public List<Meta_Resource> getResourceList() throws Exception {
		UserInfo userInfo = UserUtil.getCurrentUser();
		// A null mapper result becomes an empty list, so the filters below can run without a null
		// check.
		List<Meta_Resource> result = roleInfoMapper.getTypeResource(userInfo.getSchema(),PerfConfigManager.META_RESOURCE_RULE, "Y");
		if (result == null) {
			result = new ArrayList<>();
		}

		Set<String> authoSet = BasicCommonUtil.getCustTypes(userInfo, basicConfig.getObjectcompare(),
				basicConfig.getResource_logmanager());// 获取资源权限
		// Entries whose TYPE is not in authoSet are removed. With an empty authoSet this removes
		// every entry, so the final return gives an empty list.
		result.removeIf(meta_resource -> {
			return !authoSet.contains(meta_resource.getTYPE());
		});

		if (authoSet.size() > 0) {
			// The dynamic menu comes from the resource table under META_RESOURCE_SMALL_INDEX,
			// limited to the same authorized types.
			List<Meta_Resource> newResourceList = roleInfoMapper.getResourceList(userInfo.getSchema(),PerfConfigManager.META_RESOURCE, "Y", PerfConfigManager.META_RESOURCE_SMALL_INDEX, authoSet);

			Integer hostId = new Integer(50000);
			// 处理动态配置项

			// 判断是否含有日志模块，没有，则删除日志管理模块的相关变量
			if (!"Y".equals(basicConfig.getResource_logmanager())) {
				// Without log management configured as "Y", these three fixed resource ids are
				// removed from the dynamic list.
				List<Integer> logManagerList = Arrays.asList(31029, 32024, 33033);
				newResourceList.removeIf(meta_resource -> {
					return logManagerList.contains(meta_resource.getRESOURCEID());
				});
			}

			// 过滤掉不含权限的功能权限数据
			boolean haveAutho = true;
			Iterator<Meta_Resource> iterator = newResourceList.iterator();
			// A user with no dbtypes gets an empty list, so every database-type header and the
			// entries after it are removed.
			List<String> dbtypeList = userInfo.getDbtypes() == null ? new ArrayList<>()
					: Arrays.asList(userInfo.getDbtypes().split(","));
			while (iterator.hasNext()) {
				Meta_Resource metaResource = iterator.next();
				Integer resourceid = metaResource.getRESOURCEID();
				if (resourceid.equals(PerfConfigManager.META_RESOURCE_SMALL_INDEX)) {
					// 30000 不参与过滤
					continue;
				}
				// The scan stops at the first id of 50000 or more, and every entry after it is
				// kept unfiltered.
				if (resourceid >= hostId) {
					break;
				}
				// Whole-thousand ids such as 31000 are database type headers, kept only if their
				// NAME is in the user's dbtypes. Other ids such as 31029 follow the decision of
				// the last header before them. haveAutho starts true, so entries before any header
				// are kept.
				if ((resourceid + "").matches("^[0-9]*000$")) {
					// 整千编号的数据按数据库类型判断是否存在权限数据
					if (dbtypeList.contains(metaResource.getNAME())) {
						haveAutho = true;
					} else {
						haveAutho = false;
						iterator.remove();
					}
				} else {
					// 当前不需要添加该数据
					if (!haveAutho) {
						iterator.remove();
					}
				}
			}
			List<Meta_Resource> sqlexeResourceList = null;
			// SQL-execution entries are loaded only when that type is authorized.
			if (authoSet.contains(PerfConfigManager.SQLEXECUTE)) {
				// 添加SQL执行的功能数据
				Set<String> sqlexeSet = new HashSet<>();
				sqlexeSet.add(PerfConfigManager.SQLEXECUTE);
				sqlexeResourceList = roleInfoMapper.getResourceList(userInfo.getSchema(),
						PerfConfigManager.META_RESOURCE, "Y", PerfConfigManager.META_RESOURCE_SQLEXECUTE, sqlexeSet);
			}

			// 开始添加动态菜单
			List<Meta_Resource> resourceTemp = new ArrayList<>();
			// The filtered base list is copied and rebuilt so extra lists can be spliced in at
			// fixed positions: the dynamic menu right after resource 3800, and the SQL-execution
			// entries right after the META_RESOURCE_SQLEXECUTE entry.
			resourceTemp.addAll(result);
			result = new ArrayList<>();
			for (Meta_Resource meta_resource : resourceTemp) {
				result.add(meta_resource);
				// 在3800资源之后插入动态菜单
				if (new Integer(3800).equals(meta_resource.getRESOURCEID())) {
					System.out.println(newResourceList.toArray());
					result.addAll(newResourceList);
				}
				if (PerfConfigManager.META_RESOURCE_SQLEXECUTE.equals(meta_resource.getRESOURCEID())) {
					result.addAll(sqlexeResourceList);
				}
			}
			return result;
		}
		// Reached only when authoSet is empty, so result is already empty here.
		return result;
	}
}
