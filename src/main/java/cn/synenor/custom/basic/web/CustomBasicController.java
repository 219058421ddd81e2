/*
 * Exposes REST endpoints under /customBasic/ that hand nearly all work to CustomBasicService:
 * problem items, system configs, alert configs, department database permissions, departments,
 * passwords and role resources. Only the department list and the two password endpoints add logic
 * here. The department list drops 系统管理部 from plain results. The password endpoints check their
 * body fields and throw CustomException with code 101 for missing fields or 102 for a short
 * password. Other errors from the service propagate unchanged.
 */
package cn.synenor.custom.basic.web;

import cn.synenor.basic.domain.Department;
import cn.synenor.basic.domain.Meta_Resource;
import cn.synenor.basic.domain.vo.CustomPageInfo;
import cn.synenor.basic.domain.vo.DBAuthoMetaVO;
import cn.synenor.basic.domain.vo.PageVO;
import cn.synenor.basic.service.usercenter.DepartmentService;
import cn.synenor.basic.service.usercenter.TemplateService;
import cn.synenor.commons.bean.Meta_Config;
import cn.synenor.commons.exception.CustomException;
import cn.synenor.custom.basic.domain.CustAlertProblemThres;
import cn.synenor.custom.basic.domain.DBAuthoMetaAddVO;
import cn.synenor.custom.basic.service.CustomBasicService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @FileName CustomBasicController.java
 * @Description 定制基座主要Controller
 */
@RestController
@RequestMapping("/customBasic/")
@Api(tags = "basic定制接口")
public class CustomBasicController {

    private static final Logger log = LoggerFactory.getLogger(CustomBasicController.class);


    /**
     * 自定义添加项目
     */
    @Autowired
    private CustomBasicService customBasicService;

    @Autowired
    private TemplateService templateService;

    @Autowired
    private DepartmentService departmentService;

    @ApiOperation(value = "添加问题项", notes = "将新添加的问题项信息保存")
    @ApiImplicitParam(name = "problemThres", value = "问题项对象", dataType = "CustAlertProblemThres", dataTypeClass = CustAlertProblemThres.class, required = true, paramType = "body")
    @PostMapping("custProblem/addProblemItem")
    public String addAlertItem(@RequestBody CustAlertProblemThres problemThres) {
        // The service's string result goes back as the response body unchanged.
        return customBasicService.addAlertItem(problemThres);
    }

    @ApiOperation(value = "修改问题项", notes = "修改问题项-健康基线和等级")
    @ApiImplicitParam(name = "problemThres", value = "问题项对象", dataType = "CustAlertProblemThres", dataTypeClass = CustAlertProblemThres.class, required = true, paramType = "body")
    @PostMapping("updateProblemItem")
    public void updateProblemThres(@RequestBody CustAlertProblemThres problemThres) {
        // Unlike the add endpoint, this is mapped at /customBasic/updateProblemItem, outside
        // custProblem/, and returns no body.
        customBasicService.updateProblemItem(problemThres);
    }

    @ApiOperation(value = "更新系统配置", notes = "更新系统配置信息")
    @ApiImplicitParam(name = "meta_Config", value = "更新的信息", required = true, paramType = "body", dataType = "Meta_Config")
    @PostMapping("systemconfigs")
    public void updateSystemConfigs(@RequestBody Meta_Config meta_Config) throws Exception {
        customBasicService.updateSystemConfigs(meta_Config);
    }


    @ApiOperation(value = "获取告警配置项列表", notes = "获取告警配置项列表")
    @GetMapping("getAlertConfigList")
    public List<Map<String, Object>> getAlertConfigList() throws Exception {
        return customBasicService.getAlertConfigList();
    }

    @ApiOperation(value = "根据部门id获取部门有权限的数据库list", notes = "根据部门id获取部门有权限的数据库list")
    @GetMapping("getDBAuthoByDeptid")
    public List<? extends DBAuthoMetaVO> getDBAuthoByDeptid(@RequestParam("deptid")Integer deptid, @RequestParam("isView")boolean isView) throws Exception{
        // Same service call as the dbAutho/deptid endpoint below, but here deptid and isView are
        // both required query parameters.
        return customBasicService.getDBAutho(deptid,isView);
    }


    /**
     * 获取全部部门列表，排除系统管理部
     * @return
     * @throws Exception
     */
    @ApiOperation(value = "获取全部部门列表", notes = "获取全部部门列表")
    @GetMapping("getDepartmentList")
    public List<?> getAllDeptList(PageVO pageVO) throws Exception{
        List<?> result = customBasicService.getAllDeptList(pageVO);
        // The service returns either paged data, whose first element is a CustomPageInfo, or a
        // plain department list. Paged data is passed through without filtering.
        if (!result.isEmpty() && result.get(0) instanceof CustomPageInfo) {
            return result;
        }
        // An empty result also lands here, and the filter leaves it empty.
        List<Department> deptList = (List<Department>) result;
        // StringUtils.equals tolerates null, so a department with a null name is kept. Only an
        // exact match on 系统管理部 is removed.
        deptList = deptList.stream().filter(dept->!StringUtils.equals(dept.getDeptname(),"系统管理部")).collect(Collectors.toList());
        return deptList;
    }


    @ApiOperation(value = "对外暴露的修改密码接口", notes = "修改个人密码")
    @ApiImplicitParams({@ApiImplicitParam(name = "oldpassword", value = "原始密码", required = true, paramType = "query"),
            @ApiImplicitParam(name = "password", value = "新密码", required = true, paramType = "query")})
    @PutMapping("userPasswd/reset")
    public String resetPwd(@RequestBody Map<String,Object> map) throws Exception {
        // map.get gives null for an absent key, and String.valueOf turns that into the text
        // "null". That is why each check below rejects "null" as well as blank values.
        String oldpassword = String.valueOf(map.get("oldpassword"));
        String password = String.valueOf(map.get("password"));
        String userName = String.valueOf(map.get("userName"));
        // All three fields must be present and non-blank. If any is missing, code 101 is thrown
        // even when the password is also short.
        if(!StringUtils.isBlank(oldpassword) && !oldpassword.equals("null") && !StringUtils.isBlank(password) && !password.equals("null")
        && !StringUtils.isBlank(userName) && !userName.equals("null")
        ) {
            // Length counts chars: a 7-character password is rejected with code 102, while an
            // 8-character one goes on to the service.
            if(password.length() < 8){
                throw new CustomException(102,"新密码不得低于八位！");
            }
            // 修改成功 is returned only if the service call completes without throwing.
            customBasicService.resetPwd(oldpassword, password, userName);
            return "修改成功";
        }else{
            throw new CustomException(101,"缺少必要参数！");
        }
    }

    @PostMapping("userPasswd/verify")
    public Boolean verifyPwd(@RequestBody Map<String,Object> map) throws Exception{
        String password = String.valueOf(map.get("password"));
        String userName = String.valueOf(map.get("userName"));
        // Same presence rule as resetPwd for userName and password, with no length check. The
        // Boolean result comes straight from the service.
        if(!StringUtils.isBlank(password) && !password.equals("null") && !StringUtils.isBlank(userName) && !userName.equals("null") ) {
            return customBasicService.verifyPwd(userName, password);
        }else{
            throw new CustomException(101,"缺少必要参数！");
        }
    }

    /**
     * 自定义获取部门的物理库权限
     */
    @ApiOperation(value = "获取部门的物理库权限", notes = "物理库权限列表")
    @ApiImplicitParams({@ApiImplicitParam(name = "deptid", value = "部门ID", required = true, paramType = "path"),
            @ApiImplicitParam(name = "isView", value = "是否查看,true表示只是查看，只返回需要的数据。false表示是为了修改，返回所有的物理库。默认false", required = true, paramType = "path")
        })
    @GetMapping("dbAutho/deptid/{deptid}")
    public List<DBAuthoMetaAddVO> getDBAutho(@PathVariable("deptid") Integer deptid,
                                             @RequestParam(value = "isView",required = false,defaultValue = "false") boolean isView) throws Exception {
        // Path-variable form of getDBAuthoByDeptid. Here isView is optional and defaults to false
        // when omitted.
        return customBasicService.getDBAutho(deptid,isView);
    }


    @ApiOperation(value = "添加部门", notes = "添加二级部门")
    @ApiImplicitParam(name = "department", value = "部门对象", dataType = "Department", dataTypeClass = Department.class, required = true, paramType = "body")
    @PostMapping("dept")
    public void addDept(@RequestBody Department department) throws Exception{
        // Add and update take the same Department body and differ only in HTTP method on
        // /customBasic/dept: POST here, PUT below.
        customBasicService.addDept(department);
    }


    @ApiOperation(value = "修改部门", notes = "修改二级部门")
    @ApiImplicitParam(name = "department", value = "部门对象", dataType = "Department", dataTypeClass = Department.class, required = true, paramType = "body")
    @PutMapping("dept")
    public void updateDept(@RequestBody Department department) throws Exception{
        customBasicService.updateDept(department);
    }

    @ApiOperation(value = "获取每个角色的所有功能权限", notes = "通过角色ID获取角色功能权限")
    @ApiImplicitParam(name = "roleId", value = "角色ID  <=0表示是新建用户的接口", required = true, paramType = "path")
    @GetMapping("role/roleResources/roleId/{roleId}")
    public List<Meta_Resource> getResourceByRoleId(@PathVariable("roleId") Integer roleId) throws Exception {
        // roleId is not range-checked here, so values of zero or below reach the service
        // unchanged.
        return customBasicService.getResourceByRoleId(roleId);
    }
}
