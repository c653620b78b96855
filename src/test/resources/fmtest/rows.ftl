<#list rows as r>${r.name}=${r.n};</#list>
