# Writes the flat dependency lists (build/main-deps.txt, build/test-deps.txt, from resolve-deps.py) into pom.xml.
import sys
main=[l.strip() for l in open('build/main-deps.txt') if l.strip()]
test=[l.strip() for l in open('build/test-deps.txt') if l.strip()]
mainga={tuple(l.split(':')[:2]) for l in main}
test=[l for l in test if tuple(l.split(':')[:2]) not in mainga]
def dep(l,scope):
    g,a,v,t=l.split(':')[:4]
    ty='' if t=='jar' else f'<type>{t}</type>'
    sc='' if scope=='compile' else f'<scope>{scope}</scope>'
    return f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{ty}{sc}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
out=[dep(l,'compile') for l in main]+[dep(l,'test') for l in test]
s=open('pom.xml').read()
a=s.index('    <!-- resolved from Gradle module metadata: begin -->')
b=s.index('    <!-- resolved from Gradle module metadata: end -->')
s=s[:a]+'    <!-- resolved from Gradle module metadata: begin -->\n'+'\n'.join(out)+'\n'+s[b:]
open('pom.xml','w').write(s)
