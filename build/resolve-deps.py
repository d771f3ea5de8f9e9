#!/usr/bin/env python3
"""Resolves the library roots (build/dependency-roots.txt; '!' pins a version) the way Gradle does for Android, from each
artifact's module metadata, and prints the flat list that pom.xml declares. Run from a scratch folder; it asks mvn."""
import json, os, re, subprocess, sys, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor
M2 = os.path.expanduser('~/.m2/repository')
def path(g,a,v,ext,cls=None):
    return f"{M2}/{g.replace('.','/')}/{a}/{v}/{a}-{v}{'-'+cls if cls else ''}.{ext}"
FAILED=set(); FLOAT=set()
def fetch(g,a,v,ext):
    p=path(g,a,v,ext)
    if os.path.exists(p): return p
    key=(g,a,v,ext)
    if key in FAILED: return None
    r=subprocess.run(['mvn','-q','-o' if os.environ.get('OFF') else '-B','dependency:get',f'-Dartifact={g}:{a}:{v}:{ext}','-Dtransitive=false'],capture_output=True,text=True)
    if os.path.exists(p): return p
    FAILED.add(key); return None
def vkey(v):
    out=[]
    for part in re.split(r'[.\-]',v):
        if part.isdigit(): out.append((2,int(part),''))
        else:
            q=part.lower()
            rank={'alpha':-4,'beta':-3,'rc':-2,'m':-5,'snapshot':-6}.get(re.sub(r'\d+','',q),1)
            out.append((1 if rank==1 else 0,rank,q))
    return out
def vmax(a,b):
    if a is None: return b
    try: return a if vkey(a)>=vkey(b) else b
    except TypeError: return a
def parse_version(d):
    vv=d.get('version',{})
    return vv.get('strictly') or vv.get('requires') or vv.get('prefers')
def score(attrs):
    if attrs.get('org.gradle.category','library')!='library': return -1
    u=attrs.get('org.gradle.usage','')
    if u not in ('java-runtime','java-api'): return -1
    plat=attrs.get('org.jetbrains.kotlin.platform.type')
    env=attrs.get('org.gradle.jvm.environment')
    s=0
    if plat=='androidJvm': s+=40
    elif plat=='jvm' or plat is None: s+=20
    else: return -1
    if env=='android': s+=15
    elif env=='standard-jvm': s+=5
    if u=='java-runtime': s+=3
    if attrs.get('org.gradle.docstype') or attrs.get('org.gradle.dependency.bundling')=='shadowed': s-=1
    if 'com.android.build.api.attributes.BuildTypeAttr' in attrs and attrs['com.android.build.api.attributes.BuildTypeAttr']!='release': return -1
    return s
def read_module(g,a,v):
    p=fetch(g,a,v,'module')
    if not p: return None
    return json.load(open(p))
def pom_info(g,a,v,depth=0):
    p=fetch(g,a,v,'pom')
    if not p: return None
    t=ET.parse(p).getroot()
    if not t.tag.startswith('{'):
        for el in t.iter(): el.tag='{http://maven.apache.org/POM/4.0.0}'+el.tag
    ns={'m':'http://maven.apache.org/POM/4.0.0'}
    def f(el,tag):
        x=el.find('m:'+tag,ns);
        if x is None: x=el.find(tag)
        return x.text.strip() if x is not None and x.text else None
    props={'project.version':v,'project.groupId':g,'pom.version':v,'version':v}
    parent=t.find('m:parent',ns)
    pinfo=None
    if parent is not None and depth<6:
        pg,pa,pv=f(parent,'groupId'),f(parent,'artifactId'),f(parent,'version')
        pinfo=pom_info(pg,pa,pv,depth+1)
        if pinfo: props.update({k:x for k,x in pinfo['props'].items() if k not in ('project.version','project.groupId','pom.version','version')})
        props['project.parent.version']=pv
    pr=t.find('m:properties',ns)
    if pr is not None:
        for c in pr: props[c.tag.split('}')[-1]]=(c.text or '').strip()
    def sub(s):
        for _ in range(5):
            if s and '${' in s: s=re.sub(r'\$\{([^}]+)\}',lambda m:props.get(m.group(1),m.group(0)),s)
        return s
    dm=dict(pinfo['dm']) if pinfo else {}
    for d in t.findall('m:dependencyManagement/m:dependencies/m:dependency',ns):
        dm[(sub(f(d,'groupId')),sub(f(d,'artifactId')))]=sub(f(d,'version'))
    deps=[]
    for d in t.findall('m:dependencies/m:dependency',ns):
        sc=f(d,'scope') or 'compile'
        if sc not in ('compile','runtime') or (f(d,'optional')=='true'): continue
        dg,da=sub(f(d,'groupId')),sub(f(d,'artifactId'))
        dv=sub(f(d,'version')) or dm.get((dg,da))
        if dv: dv=dv.strip('[]()').split(',')[0]
        deps.append((dg,da,dv,f(d,'type') or 'jar'))
    return {'props':props,'dm':dm,'deps':deps,'packaging':f(t,'packaging') or 'jar'}
def info(g,a,v):
    """returns (deps list [(g,a,v)], constraints, files [(name)], redirect (g,a,v) or None)"""
    m=read_module(g,a,v)
    if m:
        best=None;bs=-1
        for var in m.get('variants',[]):
            s=score(var.get('attributes',{}))
            if s>bs: best,bs=var,s
        if best is None: return {'deps':[],'cons':[],'files':[],'redir':None}
        if 'available-at' in best:
            r=best['available-at']; return {'deps':[],'cons':[],'files':[],'redir':(r['group'],r['module'],r['version'])}
        deps=[(d['group'],d['module'],parse_version(d)) for d in best.get('dependencies',[])]
        cons=[(d['group'],d['module'],parse_version(d)) for d in best.get('dependencyConstraints',[]) if parse_version(d)]
        files=[f['url'] for f in best.get('files',[])]
        return {'deps':deps,'cons':cons,'files':files,'redir':None}
    p=pom_info(g,a,v)
    if p is None: return None
    ext='aar' if p['packaging']=='aar' else ('jar' if p['packaging'] in ('jar','bundle','maven-plugin') else p['packaging'])
    files=[f'{a}-{v}.{ext}'] if ext not in ('pom',) else []
    return {'deps':[(d[0],d[1],d[2]) for d in p['deps'] if d[2]],'cons':[],'files':files,'redir':None}
def resolve(roots, skip=(), forced={}):
    cons={}; cache={}; need=set((((g,a),v) for g,a,v in roots))
    rounds=0
    while True:
        rounds+=1
        todo=[kv for kv in need if kv not in cache]
        if todo:
            with ThreadPoolExecutor(8) as ex:
                res=list(ex.map(lambda kv:(kv,info(kv[0][0],kv[0][1],kv[1])),todo))
            for kv,i in res: cache[kv]=i
        # walk the graph with current knowledge; selected version = max of all requests and constraints
        sel={}
        for g,a,v in roots: sel[(g,a)]=vmax(sel.get((g,a)),v)
        while True:
            before=dict(sel)
            for (k,v) in list(sel.items()):
                if k in cons: sel[k]=vmax(sel[k],cons[k])
            for k,v in list(sel.items()):
                i=cache.get((k,v))
                if not i: continue
                for cg,ca,cv in i['cons']: cons[(cg,ca)]=vmax(cons.get((cg,ca)),cv)
                reqs=list(i['deps'])+([i['redir']] if i['redir'] else [])
                for g,a,dv in reqs:
                    if (g,a) in skip: continue
                    if dv is None:
                        dv=cons.get((g,a)) or sel.get((g,a))
                        if dv is None: FLOAT.add((g,a,k)); continue
                    sel[(g,a)]=vmax(sel.get((g,a)),dv)
            for k in forced:
                if k in sel: sel[k]=forced[k]
            if sel==before: break
        need=set(sel.items())
        if all(kv in cache for kv in need): break
        print('round',rounds,len(need),file=sys.stderr)
    out=[]
    for (g,a),v in sorted(sel.items()):
        i=cache.get(((g,a),v))
        if i is None: out.append((g,a,v,'MISSING')); continue
        if i['redir']: continue
        for f in i['files']:
            ext=f.rsplit('.',1)[1] if '.' in f else 'jar'
            cls=None
            base=f[:-(len(ext)+1)]
            pre=f'{a}-{v}'
            if base!=pre and base.startswith(pre+'-'): cls=base[len(pre)+1:]
            out.append((g,a,v,ext if not cls else ext+':'+cls))
    return out
if __name__=='__main__':
    lines=[l for l in open(sys.argv[1]).read().split() if l and not l.startswith('#')]
    roots=[tuple(l.lstrip('!').split(':')) for l in lines]
    forced={tuple(l[1:].split(':')[:2]):l.split(':')[2] for l in lines if l.startswith('!')}
    skip=set(tuple(l.split(':')[:2]) for l in open(sys.argv[2]).read().split()) if len(sys.argv)>2 else set()
    for r in resolve(roots,skip,forced): print(':'.join(r))
    for f in sorted(FLOAT,key=str): print('FLOATING',f,file=sys.stderr)
